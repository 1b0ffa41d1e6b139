/*
 * Handles clicks on a dialog shown by BillingListActivityNew, with actionType choosing the effect.
 * Type 0 closes the dialog and the activity; any other type dismisses the dialog, writes two
 * preference flags and restarts the app from its launcher activity in a new, cleared task.
 */
package app.garlarix;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import engine.app.inapp.BillingListActivityNew;

import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceHolder;

public final class DialogClickListener implements android.view.View.OnClickListener {


    public final int actionType;
    public final Dialog dialog;
    public final BillingListActivityNew activity;

    public DialogClickListener(Dialog dialog, BillingListActivityNew activity, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {

            case 0:
                int i = BillingListActivityNew.CLASS_INIT;
                // These checks throw if the dialog or activity is null, before anything is closed.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.cancel();
                activity.finish();
                break;

            default:

                int i2 = BillingListActivityNew.CLASS_INIT;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                PreferenceHolder preferenceHolder = activity.preferenceHolder;
                Intrinsics.checkNotNull(preferenceHolder);
                SharedPreferences.Editor edit = preferenceHolder.editor;
                // Each edit is written with commit, which writes synchronously, so both flags are
                // on disk before the new task starts.
                edit.putBoolean("splash_pref", false);
                edit.commit();
                PreferenceHolder preferenceHolder2 = activity.preferenceHolder;
                Intrinsics.checkNotNull(preferenceHolder2);
                SharedPreferences.Editor edit2 = preferenceHolder2.editor;
                edit2.putString("getFirsttimeString1", "false");
                edit2.commit();
                Intent launchIntentForPackage = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                // With no launch intent the dialog is still dismissed and both flags stay written,
                // but nothing is started.
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Together these flags clear the existing task and start the launcher activity
                    // as the root of a new one, so the old screens are not kept behind it.
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    activity.startActivity(launchIntentForPackage);
                }
                break;
        }
    }

}
