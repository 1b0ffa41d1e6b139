/*
 * Keeps final references to the print-history screen's views, handed to one constructor and never
 * reassigned.
 */
package com.example.printerapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_print_history. */
public final class PrintHistoryBinding {
    public final RecyclerView recyclerView;
    /**
     * These three views share one type, so only the constructor's argument order ties the back
     * arrow, grid and list icons to their fields.
     */
    public final AppCompatImageView ivBackArrow, ivGrid, ivList;
    public final RelativeLayout rlBottom;
    public final View rlView;
    /**
     * The same holds for the four TextViews: a swapped argument compiles and puts, say, the share
     * label where delete is expected.
     */
    public final TextView tvDelete, tvSelection, tvShare, tvTotalPrints;
    public final View vCenter;

    public PrintHistoryBinding(RecyclerView recyclerView, AppCompatImageView ivBackArrow, AppCompatImageView ivGrid,
                               AppCompatImageView ivList, RelativeLayout rlBottom, View rlView, TextView tvDelete,
                               TextView tvSelection, TextView tvShare, TextView tvTotalPrints, View vCenter) {
        this.recyclerView = recyclerView;
        this.ivBackArrow = ivBackArrow;
        this.ivGrid = ivGrid;
        this.ivList = ivList;
        this.rlBottom = rlBottom;
        this.rlView = rlView;
        this.tvDelete = tvDelete;
        this.tvSelection = tvSelection;
        this.tvShare = tvShare;
        this.tvTotalPrints = tvTotalPrints;
        this.vCenter = vCenter;
    }
}
