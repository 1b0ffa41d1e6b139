/*
 * Handles one attempt to load a rectangle banner: it shows the view on success and hides the host
 * view once every entry of LaunchHelper.bannerList has failed. Each retry builds a new listener
 * with the same Counter, host, tracker, placement and fullWidth flag, so the index keeps growing
 * across attempts.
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

public final class BannerRectListener implements AdViewListener {
   public final AnalyticsTracker container;
   public final Counter adRequest;
   public final ViewGroup parentView;
   public final Activity activity;
   /**
    * When true, the loaded banner goes into the tracker's BannerContainer, but the host view is
    * left untouched.
    */
   public final boolean fullWidth;
   public final String placement;

   public BannerRectListener(Activity activity, ViewGroup parentView, AnalyticsTracker container, Counter adRequest, String placement, boolean fullWidth) {
      this.container = container;
      this.adRequest = adRequest;
      this.parentView = parentView;
      this.activity = activity;
      this.fullWidth = fullWidth;
      this.placement = placement;
   }

   @Override
   public void onAdLoaded(View view) {
      // The network name at the current Counter index picks the path: that named network's view
      // goes straight into parentView, and any other view is first wrapped in a BannerContainer.
      if (!((AdItem) LaunchHelper.bannerList.get(adRequest.count)).networkName.equals("ApplovinMax_Mediation_Banner_Rect")) {
         // With a null parentView, nothing is attached and nothing is stored on the tracker.
         if (parentView != null) {
            BannerContainer bannerContainer = new BannerContainer(activity);
            container.bannerContainer = bannerContainer;
            bannerContainer.addView(view);
            if (!fullWidth) {
               parentView.removeAllViews();
               parentView.addView(container.bannerContainer);
            }
         }
      } else if (parentView != null) {
         parentView.removeAllViews();
         parentView.addView(view);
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
      adRequest.count = count;
      // Example: with 3 networks, the third failure reaches count 3, hides parentView and asks no
      // further network.
      if (count >= LaunchHelper.bannerList.size()) {
         if (this.parentView != null) {
            this.parentView.setVisibility(View.GONE);
         }
         return;
      }

      Activity activity = this.activity;
      String placement = this.placement;
      ViewGroup parentView = this.parentView;
      boolean fullWidth = this.fullWidth;
      AnalyticsTracker container = this.container;
      // getClass() throws NullPointerException here if the tracker is null, before any new request
      // starts.
      container.getClass();
      BannerAdManager.getInstance().loadBanner(activity, placement, adRequest.count, new BannerRectListener(activity, parentView, container, adRequest, placement, fullWidth));
   }
}
