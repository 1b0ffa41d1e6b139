/*
 * Splash-side receiver of the full-ad cache result: a load marks the holder and may show Start at
 * once, while a close or failure does nothing and leaves the splash to its DelayedAction timers.
 */
package splash;

import com.example.printerapp.ui.activities.SplashActivity;

import ads.banner.AdType;
import ads.listener.FullAdListener;
import prefs.PreferenceHolder;

/** Told whether the splash's full ad is cached; a cached one lets Start appear. */
public final class SplashListener implements FullAdListener {
    public final SplashActivity activity;

    public SplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullAdLoaded() {
        PreferenceHolder prefs = activity.prefsHelper;
        if (prefs != null) prefs.isFullAdsLoaded = true;
        // When a DelayedAction has already set the pending flag, Start is shown now rather than
        // waiting for another timer.
        if (activity.getDashboardPending()) activity.showBanner();
    }

    @Override
    public void onFullAdClosed() {
    }

    @Override
    public void onFullAdFailed(AdType type, String message) {
    }
}
