/*
 * Links config parsing to ad caching. When the response listener fires, it asks the tracker to
 * cache a full ad for the SPLASH_ACTIVITY placement. splashListener is passed as the
 * FullAdListener that receives the result. cacheFullAd itself skips the work for ad-free users.
 */
package ads;

import com.example.printerapp.ui.activities.SplashActivity;

import listener.ResponseListener;
import splash.SplashListener;

/** Once the config is parsed, the splash's full ad is cached for non-purchasers. */
public final class ConfigLoadedCallback implements ResponseListener {
    public final AnalyticsTracker tracker;
    public final SplashActivity activity;
    public final SplashListener splashListener;

    public ConfigLoadedCallback(AnalyticsTracker tracker, SplashActivity activity, SplashListener splashListener) {
        this.tracker = tracker;
        this.activity = activity;
        this.splashListener = splashListener;
    }

    @Override
    public void onResponseObtained() {
        tracker.cacheFullAd(activity, "SPLASH_ACTIVITY", splashListener);
    }
}
