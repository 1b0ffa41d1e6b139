package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button that passes the activity captured at construction to handleShowClick. The button
 * index is ignored.
 */
public final class ShowAdDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final SplashDefaults manager;

    public ShowAdDialogListener(SplashDefaults splashDefaults, Activity activity) {
        this.manager = splashDefaults;
        this.context = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.manager.handleShowClick(this.context);
    }
}
