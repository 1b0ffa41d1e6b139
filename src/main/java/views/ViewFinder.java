/*
 * Both methods do the same lookup, returning null when no view below rootView has the id.
 */
package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** ViewBindings.findChildViewById with the id first. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
