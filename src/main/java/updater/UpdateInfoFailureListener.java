/*
 * Failure listener for the update-info query; any exception goes straight to runStartupTasks, so a
 * failed check does not hold up start-up.
 */
package updater;

import com.google.android.gms.tasks.OnFailureListener;

import listeners.UpdateCheckListener;

/** Without update information the start-up tasks run as if no update were available. */
public final class UpdateInfoFailureListener implements OnFailureListener {
    public final UpdateCheckListener listener;

    public UpdateInfoFailureListener(UpdateCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception e) {
        listener.runStartupTasks();
    }
}
