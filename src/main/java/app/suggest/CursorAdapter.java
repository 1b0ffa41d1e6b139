/*
 * Base for adapters holding a fixed Context and a replaceable Cursor whose rows they read.
 */
package app.suggest;

import android.content.Context;
import android.database.Cursor;

/** An adapter over the rows of a cursor. */
public abstract class CursorAdapter {
    public final Context context;
    public Cursor cursor;

    public CursorAdapter(Context context) {
        this.context = context;
    }
}
