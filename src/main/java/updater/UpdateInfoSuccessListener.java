/*
 * Success listener for the update-info query. It either starts the flexible flow and reports
 * through onEmptyCallback, or runs the start-up tasks, and exactly one of those two calls happens.
 */
package updater;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import listeners.UpdateCheckListener;

/** An available update starts the flexible update flow; otherwise the start-up tasks run. */
public final class UpdateInfoSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateHelper helper;
    public final UpdateCheckListener listener;

    public UpdateInfoSuccessListener(InAppUpdateHelper helper, UpdateCheckListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // An update that is allowed only as immediate also falls through to the start-up tasks.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Registered before the flow starts, so the DOWNLOADED state cannot be missed.
                helper.appUpdateManager.registerListener(helper.installStateListener);
                helper.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, helper.activity,
                        InAppUpdateHelper.REQUEST_CODE);
                listener.onEmptyCallback();
                return;
            } catch (IntentSender.SendIntentException e) {
                // A flow that could not start drops the listener and continues to the start-up
                // tasks below.
                helper.appUpdateManager.unregisterListener(helper.installStateListener);
            }
        }
        listener.runStartupTasks();
    }
}
