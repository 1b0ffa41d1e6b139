/*
 * Dialog button handler that, on any click, calls handleShowClick on the AppUtils instance given
 * at construction, passing the activity kept as a Context.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class ShowAdDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final AppUtils manager;

    public ShowAdDialogListener(AppUtils appUtils, Activity activity) {
        this.manager = appUtils;
        this.context = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.manager.handleShowClick(this.context);
    }
}
