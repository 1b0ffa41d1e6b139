/*
 * Listens to one attempt to load a full-screen ad at launch. Closing the ad, or a failure on the
 * last entry of LaunchHelper.adList, ends the launch through AnalyticsTracker.finishLaunch. Any
 * earlier failure advances the shared Counter and asks the tracker to load the next entry.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import app.config.LaunchHelper;
import app.launch.AdActivityResultCallback;

import ads.banner.AdType;
import ads.banner.Counter;

public final class FullAdListener implements ads.listener.FullAdListener {
    public final AnalyticsTracker launchAdsComponent;
    public final Counter adRequest;
    public final Activity activity;
    public final AdActivityResultCallback launchAds;
    public final String placement;

    public FullAdListener(Activity activity, AdActivityResultCallback launchAds, AnalyticsTracker launchAdsComponent, Counter adRequest, String placement) {
        this.launchAdsComponent = launchAdsComponent;
        this.adRequest = adRequest;
        this.activity = activity;
        this.launchAds = launchAds;
        this.placement = placement;
    }



    @Override
    public void onFullAdClosed() {
        AdActivityResultCallback launchAds = this.launchAds;
        Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onAdClosed. " + launchAds);
        AnalyticsTracker.finishLaunch(launchAdsComponent, activity, launchAds);
        Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onAdClosed. 111" );

    }

    /**
     * A load alone changes nothing; the launch continues only when the ad closes or fails.
     */
    @Override
    public void onFullAdLoaded() {
        System.out.println("NewEngine loadFullAdsOnLaunch onFullAdLoaded");
    }

   @Override
   public void onFullAdFailed(AdType type, String msg) {
      // The log shows the index that failed, read before the increment.
      int i = adRequest.count;
      Log.d("AHandler", "NewEngine loadFullAdsOnLaunch onAdFailed " + i + " " + type + " msg " + msg + "   " + LaunchHelper.adList.size());
      int count = i + 1;
      adRequest.count = count;
      // Example: with 2 entries, a failure at index 0 loads index 1, while a failure at index 1
      // raises the count to 2 and finishes the launch.
      if (count >= LaunchHelper.adList.size()) {
         AnalyticsTracker.finishLaunch(launchAdsComponent, activity, launchAds);
      } else {
         launchAdsComponent.loadNext(activity, placement, adRequest, launchAds);
      }
   }
}
