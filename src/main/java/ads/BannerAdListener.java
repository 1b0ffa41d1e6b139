/*
 * Puts a loaded banner into the host view. On failure it moves the shared Counter to the next
 * entry of LaunchHelper.bannerList and asks BannerAdManager to load from it with a fresh listener.
 * Each new listener gets the same Counter object, so all retries for one placement advance one
 * index, and onAdLoaded looks up the network name at that index.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.adconfig.AdItem;
import app.config.LaunchHelper;
import app.listener.AdViewListener;
import app.support.AppLogger;

import ads.banner.AdType;
import ads.banner.BannerAdManager;
import ads.banner.Counter;

public final class BannerAdListener implements AdViewListener {
   public final AnalyticsTracker container;
   public final Counter adRequest;
   public final Activity activity;
   public final ViewGroup parentView;
   public final String placement;

   public BannerAdListener(Activity activity, ViewGroup parentView, AnalyticsTracker container, Counter adRequest, String placement) {
      this.activity = activity;
      this.parentView = parentView;
      this.container = container;
      this.adRequest = adRequest;
      this.placement = placement;
   }

   @Override
   public void onAdLoaded(View view) {
      // Views from the network whose name equals this literal are not attached here. Any other
      // view is wrapped in a new BannerContainer, which is also stored on the tracker.
      if (!((AdItem) LaunchHelper.bannerList.get(adRequest.count)).networkName.equals("ApplovinMax_Mediation_Banner_Rect")) {
         BannerContainer bannerContainer = new BannerContainer(activity);
         container.bannerContainer = bannerContainer;
         bannerContainer.removeAllViews();
         container.bannerContainer.addView(view);
         parentView.removeAllViews();
         parentView.addView(container.bannerContainer);
      }
   }

   @Override
   public void onAdFailed(AdType type, String msg) {
      Counter adRequest = this.adRequest;
      int count = adRequest.count + 1;
      StringBuilder message = new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ");
      message.append(count);
      message.append(" ");
      message.append(type);
      message.append(" msg ");
      AppLogger.appendAndLog(message, msg, "AHandler");
      // The count is written back only after logging, and the log already shows the new index.
      adRequest.count = count;
      LaunchHelper.bannerList.size();
      Activity activity = this.activity;
      String placement = this.placement;
      ViewGroup parentView = this.parentView;
      AnalyticsTracker container = this.container;
      container.getClass();
      BannerAdManager.getInstance().loadBanner(activity, placement, adRequest.count, new BannerAdListener(activity, parentView, container, adRequest, placement));
   }
}
