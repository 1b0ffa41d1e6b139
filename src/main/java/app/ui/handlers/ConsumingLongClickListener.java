/*
 * Consumes long clicks by returning true and doing nothing else.
 */
package app.ui.handlers;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
