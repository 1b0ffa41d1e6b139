/*
 * Holds the library's content info object in one final field, set once at construction.
 */
package app.inputmethod;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** The content an input method commits (its InputContentInfoCompat). */
public final class ContentInfoHolder {
    public final InputContentInfoCompat impl;

    public ContentInfoHolder(InputContentInfoCompat impl) {
        this.impl = impl;
    }
}
