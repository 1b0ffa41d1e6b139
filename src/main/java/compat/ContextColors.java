/*
 * Forwards colour lookups to ContextHelper, which calls ContextCompat.getColor; the class cannot
 * be instantiated.
 */
package compat;

import android.content.Context;

/** ContextCompat.getColor, as ContextHelper. */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int id) {
        return ContextHelper.getColor(context, id);
    }
}
