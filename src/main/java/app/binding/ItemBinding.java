/*
 * Holds a root view and the one child view code uses, with kind telling which layout the pair came
 * from; the constructor only stores them.
 */
package app.binding;

import android.view.View;

/** A one-view binding: root and its main view (kind 13 = tutorial_item_layout and its tutorial_lottie). */
public final class ItemBinding {
    public final int kind;
    public final View root;
    public final View mainView;

    public ItemBinding(int kind, View root, View mainView) {
        this.kind = kind;
        this.root = root;
        this.mainView = mainView;
    }
}
