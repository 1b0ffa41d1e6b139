/*
 * Forwards the outcome of an activity launched for a result to the full-screen ad activity, which
 * hears only about successful results.
 */
package app.launch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.example.printerapp.engine.TransLaunchFullAdsActivity;

public final class AdActivityResultCallback
        implements ActivityResultCallback {

    public final TransLaunchFullAdsActivity activity;

    public AdActivityResultCallback(TransLaunchFullAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // -1 is the value of Activity.RESULT_OK, so cancelled or other codes do nothing at all.
        if (result.getResultCode() == -1) {
            activity.onResultOk();
        }
    }
}
