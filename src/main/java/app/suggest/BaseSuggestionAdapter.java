/*
 * Abstract CursorAdapter base for suggestion lists. It gets a LayoutInflater from the context and
 * stores the constructor's layout value in both flags and legacyFlags.
 */
package app.suggest;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BaseSuggestionAdapter extends CursorAdapter {

    public final LayoutInflater layoutInflater;

    public final int flags;

    public final int legacyFlags;

    @Deprecated
    public BaseSuggestionAdapter(Context context, int layout) {
        super(context);
        this.legacyFlags = layout;
        this.flags = layout;
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

}
