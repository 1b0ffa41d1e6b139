/*
 * Logs a line through AnalyticsLogger when a full ad is cached or fails, including the ad type and
 * message; a closed ad is ignored.
 */
package listeners;

import ads.banner.AdType;
import ads.listener.FullAdListener;
import app.draw.AnalyticsLogger;

/** Result of caching a full ad ahead of time; only logged. */
public final class FullAdCacheListener implements FullAdListener {
    @Override
    public void onFullAdLoaded() {
        AnalyticsLogger.log("full ad cached");
    }

    @Override
    public void onFullAdClosed() {
    }

    @Override
    public void onFullAdFailed(AdType type, String message) {
        AnalyticsLogger.log("full ad not cached " + type + " " + message);
    }
}
