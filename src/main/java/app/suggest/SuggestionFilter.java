/*
 * Filters search suggestions for an adapter that is cast to t0_2. performFiltering turns the
 * constraint into a query (null becomes empty), asks g for a cursor and reports its row count.
 * publishResults hands a new cursor to b, and convertResultToString turns a chosen row into text
 * through c.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.t0_2;

public final class SuggestionFilter extends Filter {

    public final SuggestionAdapter adapter;

    public SuggestionFilter(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object result) {
        Cursor cursor = (Cursor) result;
        return ((t0_2) this.adapter).c(cursor);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query;
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }

        t0_2 suggestions = (t0_2) this.adapter;
        Cursor cursor = null;
        // A query runs only when m and its window both report visibility 0 (View.VISIBLE);
        // otherwise the results stay empty.
        if (suggestions.m.getVisibility() == 0 && suggestions.m.getWindowVisibility() == 0) {
            try {
                cursor = suggestions.g(suggestions.n, query);
                if (cursor != null) {
                    // Calling getCount here, on the filtering thread, makes a cursor that queries
                    // lazily do that work now.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults filterResults) {
        Cursor cursor = ((CursorAdapter) this.adapter).cursor;
        // Only a non-null cursor that differs from the adapter's current one is passed on, so
        // empty results keep the current cursor.
        if (filterResults.values != null && filterResults.values != cursor) {
            Cursor newCursor = (Cursor) filterResults.values;
            ((t0_2) this.adapter).b(newCursor);
        }
    }

    public interface SuggestionAdapter {  }
}
