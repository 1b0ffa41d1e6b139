/*
 * Keeps the application instance as a plain Context for later use.
 */
package app.holder;

import android.content.Context;

import di.HiltApplicationBase;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(HiltApplicationBase context) {
        this.context = context;
    }
}
