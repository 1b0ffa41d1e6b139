/*
 * Finishes the exit activity whenever the dialog it listens to is dismissed, however the dismissal
 * came about.
 */
package minenor.ui;

import android.app.Activity;
import android.content.DialogInterface;

import engine.app.exitapp.ExitAdsType2Activity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final ExitAdsType2Activity activity;

    public DismissFinishListener(ExitAdsType2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity host = activity;
        host.finish();
    }
}
