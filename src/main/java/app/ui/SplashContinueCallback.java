/*
 * Adapts ContinueCallback to SplashActivity: onContinue only calls openNextScreen on the activity
 * given at construction, so that method decides where to go.
 */
package app.ui;

import com.example.printerapp.ui.activities.SplashActivity;

import app.listener.ContinueCallback;

/** Moves the splash on to the next screen once the launch full ad is done. */
public final class SplashContinueCallback implements ContinueCallback {
    public final SplashActivity activity;

    public SplashContinueCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinue() {
        activity.openNextScreen();
    }
}
