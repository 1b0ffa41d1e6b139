/*
 * Handles row taps for three lists, chosen by kind: file selection, history and billing plans.
 * File and history rows either flip the row's checkbox and report the new state by position, or
 * run the adapter's own row action. A plan tap first turns away users who already count as premium
 * with a toast. Otherwise it records the chosen position, notifies the plan adapter's listener and
 * redraws the list. The three-argument constructor always builds the file-selection kind.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.draw.AnalyticsLogger;
import app.print.FilePathModel;
import billing.BillingItem;
import config.AppConfig;
import billing.ui.PurchasePlanAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    // 0: file selection row, 1: history row, otherwise: billing plan item
    public final int kind;
    /**
     * For kind 0 this is the FileSelectAdapter and for kind 1 the HistoryAdapter. For the billing
     * kind it is the BillingItem, which reverses the order used by the other kinds.
     */
    public final Object first;
    /**
     * This is the row's view holder for kinds 0 and 1, and the PurchasePlanAdapter for the billing
     * kind.
     */
    public final Object second;
    public final int position;

    public ItemClickListener(int position, Object first, Object second, int kind) {
        this.kind = kind;
        this.position = position;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                FileSelectAdapter fileSelectAdapter = (FileSelectAdapter) first;
                FileSelectAdapter.FileViewHolder holder = (FileSelectAdapter.FileViewHolder) second;
                Intrinsics.checkNotNullParameter(fileSelectAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The first row has its own action instead of a checkbox toggle
                if (position == 0) {
                    fileSelectAdapter.onItemClick.invoke();
                    return;
                }
                CompoundButton checkBox = holder.getCheckBox();
                // The box is flipped first and then read back, so the adapter receives the state
                // the box now shows.
                checkBox.setChecked(!checkBox.isChecked());
                fileSelectAdapter.setSelected(position, checkBox.isChecked());
                return;
            case 1:
                HistoryAdapter historyAdapter = (HistoryAdapter) first;
                HistoryAdapter.HistoryViewHolder historyHolder = (HistoryAdapter.HistoryViewHolder) second;
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(historyHolder, "$holder");
                // In selection mode a tap toggles the row; otherwise the tap acts on the row's
                // file.
                if (historyAdapter.selectionMode) {
                    CompoundButton historyCheckBox = historyHolder.checkBox;
                    historyCheckBox.setChecked(!historyCheckBox.isChecked());
                    historyAdapter.setItemSelected(position, historyCheckBox.isChecked());
                    return;
                }
                // Any null link in the chain (list, row model or file) ends the click silently.
                ArrayList<FilePathModel> arrayList = historyAdapter.items;
                if (arrayList != null) {
                    FilePathModel filePathModel = arrayList.get(position);
                    if (filePathModel != null) {
                        File file = filePathModel.file;
                        if (file != null) {
                            ((Function1) historyAdapter.onItemLongClick).invoke(file);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                BillingItem billingData = (BillingItem) first;
                PurchasePlanAdapter planAdapter = (PurchasePlanAdapter) second;
                Intrinsics.checkNotNullParameter(billingData, "$billingData");
                Intrinsics.checkNotNullParameter(planAdapter, "this$0");
                boolean isPro = AppConfig.proStatus;
                Context context = planAdapter.context;
                // A subscriber who is not pro yet may still pick the pro plan
                if (isPro || !AppConfig.isSubscribed() || !billingData.billingType.equals("pro")) {
                    // Inside this block any pro or subscribed user is stopped. For example, a
                    // subscriber who is not pro and taps a plan whose type is not "pro" gets the
                    // toast.
                    if (AppConfig.proStatus || AppConfig.isSubscribed()) {
                        Toast.makeText(context, "You are already a premium member", 0).show();
                        return;
                    }
                    String billing_type = billingData.billingType;
                    Intrinsics.checkNotNullExpressionValue(billing_type, "billingData.billing_type");
                    // Only users who are neither pro nor subscribed get here. A plan already
                    // bought still blocks the tap with the same toast.
                    if (planAdapter.isPlanPurchased(billing_type)) {
                        Toast.makeText(context, "You are already a premium member", 0).show();
                        return;
                    }
                }
                AnalyticsLogger.logEvent(context, "BILLING_PAGE_ITEM_CLICK");
                // selectedPosition is set before notifyDataSetChanged rebinds every row, so the
                // redraw can reflect the new choice.
                planAdapter.selectedPosition = position;
                planAdapter.clickListener.onItemClick(position);
                planAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * This gives the same state as the general constructor called with kind 0.
     */
    public ItemClickListener(int position, FileSelectAdapter fileSelectAdapter, FileSelectAdapter.FileViewHolder holder) {
        this.kind = 0;
        this.position = position;
        this.first = fileSelectAdapter;
        this.second = holder;
    }
}
