/*
 * The same lookup as ViewFinder: rootView itself is not matched, only the views below it, and a
 * miss gives null.
 */
package viewutils;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** ViewBindings.findChildViewById with the id first. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
