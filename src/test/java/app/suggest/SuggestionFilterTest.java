/*
 * Tests SuggestionFilter over a stub t0_2 adapter whose g counts its calls and answers with an
 * empty one-column cursor, and whose c turns any row into "row". A nested Filter subclass lets the
 * test call performFiltering and publishResults directly. While the search view is not shown,
 * filtering must return count 0 and null values without calling g. Publishing a cursor sets it on
 * the adapter, publishing null or the same cursor leaves it in place, and a new cursor replaces
 * it.
 */
package app.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.ContextThemeWrapper;
import android.widget.Filter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.t0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestionFilterTest {

    static final class Suggestions extends t0_2 {
        int queries;

        Suggestions(Context context, SearchView view) {
            super(context, view, null);
        }

        @Override public Cursor g(SearchableInfo searchable, String query) {
            queries++;
            return new MatrixCursor(new String[] {"q"});
        }

        @Override public CharSequence c(Cursor cursor) {
            return "row";
        }
    }

    /** Reaches Filter's protected results type. */
    static final class Results extends Filter {
        static Object[] filter(SuggestionFilter f, String query) {
            // Filter normally runs this on its worker thread; here it runs on the calling thread,
            // so the results can be read at once.
            FilterResults r = f.performFiltering(query);
            return new Object[] {r.count, r.values};
        }

        static void publish(SuggestionFilter f, Object values) {
            FilterResults r = new FilterResults();
            r.values = values;
            f.publishResults("q", r);
        }

        @Override protected FilterResults performFiltering(CharSequence c) { return null; }
        @Override protected void publishResults(CharSequence c, FilterResults r) { }
    }

    @Test
    public void queriesOnlyWhenShownAndSwapsOnlyNewCursors() {
        // AppCompat's SearchView needs an AppCompat theme to inflate, so the application is
        // wrapped in one.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat);
        Suggestions adapter = new Suggestions(context, new SearchView(context));
        SuggestionFilter filter = new SuggestionFilter(adapter);
        Object[] hidden = Results.filter(filter, "a");
        assertEquals(0, hidden[0]);
        assertNull(hidden[1]);
        assertEquals(0, adapter.queries);

        MatrixCursor first = new MatrixCursor(new String[] {"q"});
        Results.publish(filter, first);
        assertSame(first, adapter.cursor);
        // Publishing null and then the current cursor again must both leave the adapter holding
        // the same cursor.
        Results.publish(filter, null);
        Results.publish(filter, first);
        assertSame(first, adapter.cursor);
        Results.publish(filter, new MatrixCursor(new String[] {"q"}));
        // Swapping in a different cursor closes the one it replaces, and convertResultToString
        // must still give c's "row".
        assertTrue(first.isClosed());
        assertEquals("row", filter.convertResultToString(first));
    }
}
