/*
 * Shared state for the update listeners, which read appUpdateManager and installStateListener from
 * here; both are null until a caller sets them, and context is the activity itself.
 */
package updater;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** The Play in-app update state of one activity (request code 530). */
public final class InAppUpdateHelper {
    public static final int REQUEST_CODE = 530;
    public final Activity activity;
    public final Context context;
    public AppUpdateManager appUpdateManager;
    public InstallStateListener installStateListener;

    public InAppUpdateHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }
}
