// Stands in for AppCompat's search suggestions adapter under its shrunk name (t0_2 is no public class).
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;

import app.suggest.CursorAdapter;
import app.suggest.SuggestionFilter;

/** Suggestions of a SearchView: m is the view, n its searchable. */
public abstract class t0_2 extends CursorAdapter implements SuggestionFilter.SuggestionAdapter {
    public final SearchView m;
    public final SearchableInfo n;

    public t0_2(Context context, SearchView searchView, SearchableInfo searchable) {
        super(context);
        this.m = searchView;
        this.n = searchable;
    }

    /** The suggestions for the query. */
    public abstract Cursor g(SearchableInfo searchable, String query);

    /** The text a suggestion row stands for. */
    public abstract CharSequence c(Cursor cursor);

    /** Swaps in a new cursor and closes the old one. */
    public void b(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
