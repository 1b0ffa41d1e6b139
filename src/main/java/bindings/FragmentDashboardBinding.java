/*
 * Keeps final references to the dashboard screen's views, all passed in by a single constructor
 * call, so the fragment reaches them through fields instead of lookups.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_dashboard. */
public final class FragmentDashboardBinding {
    public final AppCompatImageView ivNavHamburger;
    public final LinearLayout llDashHistoryLayout, llNoHistory;
    public final RecyclerView rvOptions, rvPrintHistory;
    public final TextView tvGallery, tvPro, tvScan, tvTotalPrints, tvViewAll;
    public final View v1Center, vCenter;

    /**
     * Arguments bind by position only. The two RecyclerViews, the five TextViews and the two plain
     * Views share types, so swapping rvOptions and rvPrintHistory, or any two TextViews, still
     * compiles but wires the wrong view.
     */
    public FragmentDashboardBinding(AppCompatImageView ivNavHamburger, LinearLayout llDashHistoryLayout,
                                    LinearLayout llNoHistory, RecyclerView rvOptions, RecyclerView rvPrintHistory,
                                    TextView tvGallery, TextView tvPro, TextView tvScan, TextView tvTotalPrints,
                                    TextView tvViewAll, View v1Center, View vCenter) {
        this.ivNavHamburger = ivNavHamburger;
        this.llDashHistoryLayout = llDashHistoryLayout;
        this.llNoHistory = llNoHistory;
        this.rvOptions = rvOptions;
        this.rvPrintHistory = rvPrintHistory;
        this.tvGallery = tvGallery;
        this.tvPro = tvPro;
        this.tvScan = tvScan;
        this.tvTotalPrints = tvTotalPrints;
        this.tvViewAll = tvViewAll;
        this.v1Center = v1Center;
        this.vCenter = vCenter;
    }
}
