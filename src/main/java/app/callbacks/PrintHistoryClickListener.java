/*
 * Routes clicks on a PrintHistoryFragment by kind: 0 leaves selection mode, 1 deletes, 2 shares, 3
 * and 4 switch between list and grid layout, and any other value toggles select-all. Delete and
 * share both use the HistoryAdapter's selectedItems and show a please_select_file toast when that
 * list is empty. The layout and select-all cases read and write views through the fragment's
 * binding and skip each one that is null. Share shows loading and then starts a background job.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.printerapp.databinding.PrintHistoryBinding;
import app.draw.AnalyticsLogger;
import app.print.DeleteDialog;
import app.ui.handlers.HistoryAdapter;
import com.example.printerapp.ui.fragments.PrintHistoryFragment;
import com.example.printerapp.viewmodels.HistoryViewModel;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PrintHistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final PrintHistoryFragment fragment;

    public PrintHistoryClickListener(PrintHistoryFragment printHistoryFragment, int i) {
        this.kind = i;
        this.fragment = printHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // num stays null unless both the adapter and its selectedItems exist. appCompatImageView
        // is shared by cases 3 and 4, and each case fills it from the binding.
        Integer num = null;
        AppCompatImageView appCompatImageView = null;
        PrintHistoryFragment printHistoryFragment = this.fragment;
        switch (i) {
            case 0:
                printHistoryFragment.exitSelectionMode();
                return;
            case 1:
                AnalyticsLogger.logEvent(printHistoryFragment, "Print_History_Item_Delete");
                HistoryAdapter historyAdapter = printHistoryFragment.adapter;
                if (historyAdapter != null) {
                    ArrayList arrayList = historyAdapter.selectedItems;
                    if (arrayList != null) {
                        num = Integer.valueOf(arrayList.size());
                    }
                }
                // This case needs an adapter with a selectedItems list. If either is missing,
                // checkNotNull throws NullPointerException and the click fails.
                Intrinsics.checkNotNull(num);
                // For example, 2 selected items open the delete dialog, and 0 items show the
                // please_select_file toast.
                if (num.intValue() > 0) {
                    HistoryViewModel historyViewModel = (HistoryViewModel) printHistoryFragment.historyViewModel.getValue();
                    Context context = printHistoryFragment.getContext();
                    PrintHistoryFragment.DeleteCallback deleteCallback = new PrintHistoryFragment.DeleteCallback(printHistoryFragment);
                    historyViewModel.repository.getClass();
                    // This case deletes nothing itself. It only opens the dialog, passing the
                    // DeleteCallback, which holds the fragment, and true as the third argument.
                    DeleteDialog.showDeleteDialog(context, deleteCallback, true);
                    return;
                }
                Toast.makeText(printHistoryFragment.getContext(), printHistoryFragment.getString(R.string.please_select_file), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                AnalyticsLogger.logEvent(printHistoryFragment, "Print_History_Item_Share");
                HistoryAdapter historyAdapter2 = printHistoryFragment.adapter;
                ArrayList arrayList2 = historyAdapter2 != null ? historyAdapter2.selectedItems : null;
                // The same rule as delete applies: a missing adapter or list makes checkNotNull
                // throw NullPointerException.
                Intrinsics.checkNotNull(arrayList2);
                if (arrayList2.size() > 0) {
                    HistoryAdapter historyAdapter3 = printHistoryFragment.adapter;
                    ArrayList arrayList3 = historyAdapter3 != null ? historyAdapter3.selectedItems : null;
                    // Loading is shown before the share task starts. The selection is read again
                    // here, and that list is what shareFilesJob receives.
                    printHistoryFragment.showLoading();
                    if (arrayList3 != null) {
                        // Sharing runs on the IO dispatcher in the fragment's lifecycle scope, so
                        // the job is cancelled if the fragment is destroyed while it is running.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(printHistoryFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> ShareFilesJobKt.shareFilesJob(arrayList3, printHistoryFragment, continuation));
                        return;
                    }
                    return;
                }
                Toast.makeText(printHistoryFragment.getContext(), printHistoryFragment.getString(R.string.please_select_file), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                AnalyticsLogger.logEvent(printHistoryFragment, "Print_History_Item_ListView");
                PrintHistoryBinding printHistoryBinding = printHistoryFragment.binding;
                // 8 is View.GONE and 0 is View.VISIBLE. List mode hides ivList, shows ivGrid,
                // then records layout mode 1.
                View view2 = printHistoryBinding != null ? printHistoryBinding.ivList : null;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                PrintHistoryBinding printHistoryBinding2 = printHistoryFragment.binding;
                if (printHistoryBinding2 != null) {
                    appCompatImageView = printHistoryBinding2.ivGrid;
                }
                if (appCompatImageView != null) {
                    appCompatImageView.setVisibility(0);
                }
                // Both layout cases rely on the fragment's setLayoutMode. Here 1 goes with list
                // mode and 0 goes with grid mode.
                printHistoryFragment.setLayoutMode(1);
                return;
            case 4:
                AnalyticsLogger.logEvent(printHistoryFragment, "Print_History_Item_GridView");
                // This mirrors the list case: it hides ivGrid, shows ivList and records layout
                // mode 0.
                PrintHistoryBinding printHistoryBinding3 = printHistoryFragment.binding;
                View view3 = printHistoryBinding3 != null ? printHistoryBinding3.ivGrid : null;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                PrintHistoryBinding printHistoryBinding4 = printHistoryFragment.binding;
                if (printHistoryBinding4 != null) {
                    appCompatImageView = printHistoryBinding4.ivList;
                }
                if (appCompatImageView != null) {
                    appCompatImageView.setVisibility(0);
                }
                printHistoryFragment.setLayoutMode(0);
                return;
            default:
                AnalyticsLogger.logEvent(printHistoryFragment, "Print_History_Item_SelectAll");
                PrintHistoryBinding printHistoryBinding5 = printHistoryFragment.binding;
                TextView textView;
                CharSequence text;
                // Select-all is chosen only when the binding, tvSelection and its text all exist
                // and the text equals the select_all string. A null anywhere in that chain sends
                // the click to the unselect branch below.
                boolean isSelectAll = (printHistoryBinding5 == null || (textView = printHistoryBinding5.tvSelection) == null || (text = textView.getText()) == null || !text.equals(printHistoryFragment.getString(R.string.select_all))) ? false : true;
                if (isSelectAll) {
                    PrintHistoryBinding printHistoryBinding6 = printHistoryFragment.binding;
                    TextView textView2 = printHistoryBinding6 != null ? printHistoryBinding6.tvSelection : null;
                    if (textView2 != null) {
                        // The label flips to unselect_all, so the next click finds a different
                        // text and takes the unselect branch. This is what makes the button a
                        // toggle.
                        textView2.setText(printHistoryFragment.getString(R.string.unselect_all));
                    }
                    HistoryAdapter historyAdapter4 = printHistoryFragment.adapter;
                    if (historyAdapter4 != null) {
                        // selectAll(true) marks all items, and the adapter owns the selectedItems
                        // list that delete and share later read.
                        historyAdapter4.selectAll(true);
                        return;
                    }
                    return;
                }
                PrintHistoryBinding printHistoryBinding7 = printHistoryFragment.binding;
                TextView textView3 = printHistoryBinding7 != null ? printHistoryBinding7.tvSelection : null;
                if (textView3 != null) {
                    // The label goes back to select_all and every item is deselected, so the next
                    // click selects all again.
                    textView3.setText(printHistoryFragment.getString(R.string.select_all));
                }
                HistoryAdapter historyAdapter5 = printHistoryFragment.adapter;
                if (historyAdapter5 != null) {
                    historyAdapter5.selectAll(false);
                    return;
                }
                return;
        }
    }
}
