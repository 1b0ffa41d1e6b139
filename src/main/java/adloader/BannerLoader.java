/*
 * Starts one splash banner request for the list entry the cache listener points at. When the user
 * is ad-free, or the list is used up, it reports failure straight to the splash instead.
 */
package adloader;

import android.app.Activity;

import ads.AnalyticsTracker;
import ads.BannerCacheListener;
import ads.banner.BannerAdManager;
import app.config.LaunchHelper;

/** Loads the banner the cache listener is at; none for an ad-free user or an empty list. */
public final class BannerLoader {
    private static BannerLoader instance;

    public static BannerLoader getInstance() {
        if (instance == null) instance = new BannerLoader();
        return instance;
    }

    public static void load(Activity activity, String placement, int mode, BannerCacheListener listener) {
        // An index equal to bannerList.size() means every entry has been tried. With two entries,
        // index 2 ends the chain here.
        if (AnalyticsTracker.adFree(activity) || listener.index >= LaunchHelper.bannerList.size()) {
            // an ad-free splash waits for no ad (no fallback is posted for it): it goes on at once
            if (AnalyticsTracker.adFree(activity)) listener.activity.setDashboardPending(true);
            listener.activity.onBannerFailed();
            return;
        }
        BannerAdManager.loadBanner(activity, placement, listener.index, listener);
    }
}
