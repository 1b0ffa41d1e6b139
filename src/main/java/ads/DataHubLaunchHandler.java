/*
 * Decides, 4 seconds after showFullAdsOnLaunch is called, whether a full-screen ad is shown for
 * this app launch. It first scans LaunchHelper.launchCacheList for an entry whose launchAdsCount
 * equals AdsConfig.launchCount; a match shows the ad and stops the check. Otherwise it falls back
 * to the launchAdsInterval rule. The tracker, activity and callback given to the constructor go
 * unchanged to showFullAds, which both paths call with the same source label.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import app.config.AdsConfig;
import app.config.CacheItem;
import app.config.LaunchHelper;
import app.ads2.AppUtils;
import app.listener.ContinueCallback;
import app.listener.ResponseCallback;
import app.draw.AnalyticsLogger;
import app.ui.SplashContinueCallback;

import com.example.printerapp.ui.activities.SplashActivity;

import java.util.ArrayList;

public final class DataHubLaunchHandler implements ResponseCallback {
    public final Activity activity;
    public final ContinueCallback callback;
    public final AnalyticsTracker launchAdsComponent;

    public DataHubLaunchHandler(AnalyticsTracker launchAdsComponent, SplashActivity activity, SplashContinueCallback callback) {
        this.launchAdsComponent = launchAdsComponent;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void showFullAdsOnLaunch() {
        Log.d("DataHubHandler", "Test DataHubHandler old hjhjhjhjh");
        // new Handler() binds to the calling thread's Looper, so the delayed check runs on that
        // thread; postDelayed counts in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void
            run() {
                Log.d("DataHubHandler", "NewEngine showFullAdsOnLaunch Test DataHubHandler old hjhjhjhjh111");
                AnalyticsTracker tracker = launchAdsComponent;
                Activity launchActivity = activity;
                ContinueCallback launchCallback = callback;
                try {
                    AnalyticsLogger.log("cacheHandle >>1 " + AdsConfig.launchCount);
                    ArrayList<CacheItem> cacheList = LaunchHelper.launchCacheList;
                    if (cacheList != null && cacheList.size() > 0) {
                        for (int i = 0; i < LaunchHelper.launchCacheList.size(); i++) {
                            int launchAdsCount = AppUtils.toInt(LaunchHelper.launchCacheList.get(i).launchAdsCount);
                            AnalyticsLogger.log("cacheHandle >>2 launchCount = " + AdsConfig.launchCount + " | launchAdsCount = " + launchAdsCount);
                            // Example: with launchCount 3 and cached counts 1, 3, 5, the second
                            // entry matches, the ad is shown, and the interval rule is skipped.
                            if (AdsConfig.launchCount == launchAdsCount) {
                                AnalyticsLogger.log("cacheHandle >>3 " + launchAdsCount);
                                tracker.showFullAds(launchActivity, "handleLaunchCache", launchCallback);
                                return;
                            }
                        }
                    }
                    AnalyticsLogger.log("cacheHandle >>4 " + LaunchHelper.launchAdsInterval);
                    String interval = LaunchHelper.launchAdsInterval;
                    // Show on every launch that is a multiple of the configured interval
                    if (interval != null && !interval.equalsIgnoreCase("") && AdsConfig.launchCount % AppUtils.toInt(LaunchHelper.launchAdsInterval) == 0) {
                        AnalyticsLogger.log("cacheHandle >>5 " + LaunchHelper.launchAdsInterval);
                        tracker.showFullAds(launchActivity, "handleLaunchCache", launchCallback);
                    }
                } catch (Exception e) {
                    AnalyticsLogger.log("cacheHandle excep ");
                }

            }
        }, 4000);
    }


}
