/*
 * Dialog button handler that, on any click, calls the static AppUtils.handleExitClick with the
 * activity given at construction. The dialog is not dismissed by this handler.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final AppUtils manager;

    public ExitDialogListener(AppUtils appUtils, Activity activity) {
        this.manager = appUtils;
        this.context = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.handleExitClick(this.context);
    }
}
