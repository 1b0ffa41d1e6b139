/*
 * Passes a row checkbox's new checked state to the adapter that owns the row, so the adapter's
 * selection follows the box. One class serves two adapter types, chosen by kind, and the row index
 * is fixed when the listener is created.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;


public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0 serves a FileSelectAdapter, any other value a HistoryAdapter
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * This is the index bound at creation; it is not re-read when the box changes.
     */
    public final int position;

    public CheckedChangeListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                FileSelectAdapter fileSelectAdapter = (FileSelectAdapter) adapter;
                fileSelectAdapter.setSelected(position, isChecked);
                return;
            // Every nonzero kind casts to HistoryAdapter, so passing any other adapter type throws
            // ClassCastException here.
            default:
                HistoryAdapter historyAdapter = (HistoryAdapter) adapter;
                historyAdapter.setItemSelected(position, isChecked);
                return;
        }
    }
}
