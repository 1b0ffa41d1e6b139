/*
 * A long press on a history row, unless the adapter is in compact mode, switches the adapter into
 * selection mode and toggles that row's checkbox, recording the new state. It then redraws all
 * rows and calls the adapter's onItemClick function with true. The press is consumed whether or
 * not anything changed.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;
    public final int position;

    public SelectionLongClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        HistoryAdapter.HistoryViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // In compact mode nothing is changed, but the press is still consumed.
        if (!historyAdapter.compactMode) {
            historyAdapter.selectionMode = true;
            CompoundButton checkBox = holder.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
            historyAdapter.setItemSelected(this.position, checkBox.isChecked());
            // All rows are redrawn because selectionMode changes how every row responds. Once it
            // is set, a tap through ItemClickListener toggles a row instead of acting on its file.
            historyAdapter.notifyDataSetChanged();
            ((Function1) historyAdapter.onItemClick).invoke(Boolean.TRUE);
        }
        return true;
    }
}
