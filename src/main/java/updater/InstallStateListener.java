/*
 * Registered while a flexible update runs; when a DOWNLOADED state arrives and the helper has a
 * manager, it removes itself and calls completeUpdate, and it ignores other states.
 */
package updater;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/** A flexible update downloaded in the background is installed at once. */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateHelper helper;

    public InstallStateListener(InAppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED && helper.appUpdateManager != null) {
            // Unregistered first, so later install states no longer reach this listener.
            helper.appUpdateManager.unregisterListener(this);
            helper.appUpdateManager.completeUpdate();
        }
    }
}
