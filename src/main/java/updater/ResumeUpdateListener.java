/*
 * Success listener for an update-info query made on resume: a DOWNLOADED status triggers
 * completeUpdate, and every other status, such as pending or installing, is ignored.
 */
package updater;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

/** Back on the screen: an update downloaded meanwhile is installed. */
public final class ResumeUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateHelper helper;

    public ResumeUpdateListener(InAppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) helper.appUpdateManager.completeUpdate();
    }
}
