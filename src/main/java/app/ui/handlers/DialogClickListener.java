/*
 * A single click listener shared by several screens: kind picks the action, and first and second
 * carry the two objects that action needs. Kind 0 sends a print option's name to the adapter's
 * click handler. Kind 1 opens a delete dialog for a preview row. Kind 2 runs a Snackbar action and
 * then dismisses the bar. Kind 3 closes a rate dialog. Any other kind passes an exit button's
 * action to the screen's handler.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.draw.AnalyticsLogger;
import app.print.DeleteDialog;
import app.print.PrintingOptions;
import exitconfig.ExitAdsConfig;
import engine.app.exitapp.ExitAdsActivity;
import minenor.ui.MineNorScreen;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs
    public final int kind;
    /**
     * The types of first and second depend on kind; if they do not match the casts in onClick, a
     * ClassCastException is thrown at click time.
     */
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                PrintOptionAdapter printOptionAdapter = (PrintOptionAdapter) first;
                PrintingOptions printingOptionList = (PrintingOptions) second;
                // These checks throw with the given label if either captured object is null, so a
                // missing object fails here instead of deeper in the call.
                Intrinsics.checkNotNullParameter(printOptionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(printingOptionList, "$printingOptionList");
                ((Function1) printOptionAdapter.clickHandler).invoke(printingOptionList.name);
                return;
            case 1:
                FilePreviewAdapter previewAdapter = (FilePreviewAdapter) first;
                FilePreviewAdapter.FilePreviewViewHolder holder = (FilePreviewAdapter.FilePreviewViewHolder) second;
                Intrinsics.checkNotNullParameter(previewAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The position is read from the holder at click time, so it reflects where the row
                // is now. It is stored on the adapter because the delete dialog receives only the
                // adapter, through DeleteFileHandler.
                previewAdapter.position = holder.getAdapterPosition();
                DeleteDialog.showDeleteDialog(previewAdapter.context, new DeleteFileHandler(previewAdapter), false);
                return;
            case 2:
                // the Snackbar action: its listener, then the bar is dismissed
                ((View.OnClickListener) second).onClick(view);
                ((Snackbar) first).dismiss();
                return;
            case 3:
                Context context = (Context) first;
                Dialog dialog = (Dialog) second;
                // The dismiss event is logged only for dialogs shown over ExitAdsActivity, but the
                // dialog is dismissed in every case.
                if (context instanceof ExitAdsActivity) {
                    AnalyticsLogger.logEvent(context, "RATE_US_DISMISS_BTN");
                }
                dialog.dismiss();
                return;
            // Kind 4 and every kind above it land here.
            default:
                MineNorScreen mineNorScreen = (MineNorScreen) first;
                ExitAdsConfig exitData = (ExitAdsConfig) second;
                Intrinsics.checkNotNullParameter(mineNorScreen, "this$0");
                Intrinsics.checkNotNullParameter(exitData, "$exitData");
                mineNorScreen.clickHandler.onButtonClick(view, exitData.action);
                return;
        }
    }
}
