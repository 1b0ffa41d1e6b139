/*
 * Picks one medium-rectangle banner source from the entry at a given position in
 * LaunchHelper.bannerList and starts an asynchronous load for it. The entry's networkName selects
 * the ad SDK, and its id is used as the unit or placement id. Each branch builds that SDK's view
 * and hands it to a network-specific listener together with the caller's AdViewListener, so the
 * result reaches the caller through that listener. Setup errors and null or empty ids are reported
 * at once through onAdFailed. Any unrecognised network name falls back to the AdMob loader with
 * LaunchHelper.admobBannerId.
 */
package ads.banner;

import app.support.AppLogger;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import app.config.LaunchHelper;

import app.adconfig.AdItem;

import adnetwork.AdmobBannerListener;
import app.ads2.AdMobManager;
import adnetwork.AppLovinAdViewListener;
import app.ads2.AppLovinAdsManager;
import app.ads2.AppLovinBannerListener;
import adnetwork.AppLovinBannerManager;
import app.ads2.AppnextAdsHelper;
import adnetwork.FacebookAdsManager;
import adnetwork.FacebookBannerListener;
import app.ads2.InhouseAdCallback;
import app.ads2.InhouseAdManager;
import app.ads2.AdClickListener;

import app.ads3.AdServiceClient;

import app.payload.DataWrapper;

import app.listener.AdViewListener;

import mediation.AdRequestConfigProvider;

import compat.ContextHelper;

public final class BannerAdManager {

    /**
     * Public and mutable, so any caller can replace or clear the shared instance; getInstance only
     * creates one when it finds null.
     */
    public static BannerAdManager instance = null;

    /**
     * Creates the instance lazily, checking null once outside and once inside the class lock so
     * only the first callers pay for locking; loadBanner is static and needs no instance.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Callers advance index to try the next configured network; isFloor is only passed on to the
     * AdMob loader, in the first and default branches.
     */
    public static void loadBanner(Activity activity, String isFloor, int index, AdViewListener adLoadListener) {
        // An index past the end returns without any callback, e.g. with three entries, index 3
        // ends the chain silently, so callers must not wait for a result in that case.
        if (index >= LaunchHelper.bannerList.size()) return;
        AdItem config = (AdItem) LaunchHelper.bannerList.get(index);
        AppLogger.appendAndLog(new StringBuilder("NewEngine getNewBannerRectangle ").append(index).append(" ")
                .append(config.networkName).append(" "), config.id, "AdsHelper ");
        // Matching is on the exact string, so a name with different case or spacing goes to the
        // default branch.
        switch (config.networkName) {
            case "Admob_Banner_Rectangle":
                AdMobManager.getInstance(activity).loadBanner(activity, isFloor, config.id, adLoadListener);
                break;

            case "Admob_Mediation_Banner_Rect": {
                // Called only for its side effect; the returned manager is not used in this
                // branch.
                AdMobManager.getInstance(activity);
                String bannerId = config.id;
                AdType adType = AdType.ADS_ADMOB_MEDIATION;
                // A null or empty id skips the load and reports "Banner Rectangle Id null"; the
                // break inside the block is what keeps that failure call from running after a
                // successful start.
                if (bannerId != null && !bannerId.equals("")) {
                    String id = bannerId.trim();
                    Log.d("AdMobMediation", "admob_GetBannerRectangleAds: " + id);
                    AdView view = new AdView(activity);
                    view.setAdUnitId(id);
                    view.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    // The AppLovin extras bundle is attached so that mediated AppLovin ads in this
                    // request are loaded with audio muted.
                    Bundle bundle = new AppLovinExtras.Builder().setMuteAudio(true).build();
                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(ApplovinAdapter.class, bundle).build();
                    // The request configuration is set globally on MobileAds just before loading,
                    // so it also affects other AdMob requests made afterwards.
                    MobileAds.setRequestConfiguration(AdRequestConfigProvider.getConfiguration());
                    try {
                        // If attaching the listener or starting the load throws, the exception
                        // message is sent to onAdFailed instead, so the caller still gets exactly
                        // one outcome from setup.
                        view.setAdListener(new AdmobBannerListener(view, adLoadListener));
                        view.loadAd(request);
                    } catch (Exception e) {
                        adLoadListener.onAdFailed(adType, e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                }
                adLoadListener.onAdFailed(adType, "Banner Rectangle Id null");
                break;
            }

            case "Applovin_Banner_Rectangle": {
                AppLovinBannerManager.getInstance(activity);
                AppLovinAdView view = new AppLovinAdView(AppLovinAdSize.MREC, activity);
                // Centres the ad content inside its view.
                view.setGravity(13);
                try {
                    view.setAdLoadListener(new AppLovinAdViewListener(view, adLoadListener));
                } catch (Exception e) {
                    adLoadListener.onAdFailed(AdType.ADS_APPLOVIN, e.getMessage());
                    e.printStackTrace();
                }
                // The load starts even when attaching the listener threw.
                view.loadNextAd();
                break;
            }

            case "ApplovinMax_Mediation_Banner_Rect": {
                AppLovinAdsManager.getInstance();
                String bannerId = config.id;
                AdType adType = AdType.ADS_APPLOVIN_MAX;
                if (bannerId != null && !bannerId.equals("")) {
                    String id = bannerId.trim();
                    MaxAdView view = new MaxAdView(id, MaxAdFormat.MREC, activity);
                    try {
                        view.setListener(new AppLovinBannerListener(view, adLoadListener));
                    } catch (Exception e) {
                        adLoadListener.onAdFailed(adType, e.getMessage());
                        e.printStackTrace();
                    }
                    // 300 by 250 dp is converted to pixels for the current screen density, e.g. at
                    // density 2.0 it becomes 600 by 500 px.
                    int width = AppLovinSdkUtils.dpToPx(activity, 300);
                    int height = AppLovinSdkUtils.dpToPx(activity, 250);
                    view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    // The background colour comes from a resource, so it shows wherever the loaded
                    // creative does not fill the view.
                    view.setBackgroundColor(ContextHelper.getColor(activity, R.color.banner_rect_applovin_bg_color));
                    view.loadAd();
                    break;
                }
                adLoadListener.onAdFailed(adType, "Banner Id null");
                break;
            }

            case "AppNext_Banner_Rectangle": {
                AppnextAdsHelper.getInstance(activity);
                String bannerId = config.id;
                AdType adType = AdType.ADS_APPNEXT;
                if (bannerId != null && !bannerId.equals("")) {
                    String id = bannerId.trim();
                    BannerView view = new BannerView(activity);
                    view.setPlacementId(id);
                    view.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
                    try {
                        view.setBannerListener(new AppnextAdsHelper.BannerListener(view, adLoadListener));
                        BannerAdRequest request = new BannerAdRequest();
                        request.setCategories("category1, category2").setPostback("Postback string");
                        view.loadAd(request);
                    } catch (Exception e) {
                        adLoadListener.onAdFailed(adType, e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                }
                adLoadListener.onAdFailed(adType, "Banner Id null");
                break;
            }

            case "Facebook_Banner_Rectangle": {
                FacebookAdsManager facebookAdsManager = FacebookAdsManager.getInstance();
                String bannerId = config.id;
                AdType adType = AdType.ADS_FACEBOOK;
                if (bannerId != null && !bannerId.equals("")) {
                    String id = bannerId.trim();
                    // The view is stored in the shared FacebookAdsManager.adView field as well as
                    // locally, so each new rectangle load replaces the manager's previous
                    // reference, and the listener is given that field's view.
                    com.facebook.ads.AdView view = facebookAdsManager.adView = new com.facebook.ads.AdView(activity, id,
                            com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                    try {
                        com.facebook.ads.AdView.AdViewLoadConfig loadConfig = view.buildLoadAdConfig()
                                .withAdListener(new FacebookBannerListener(facebookAdsManager.adView, adLoadListener)).build();
                        facebookAdsManager.adView.loadAd(loadConfig);
                    } catch (Exception e) {
                        adLoadListener.onAdFailed(adType, e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                }
                adLoadListener.onAdFailed(adType, "FBBannerRectangle Id null");
                break;
            }

                // Both in-house names take the same path; nothing here reads which variant was
                // configured.
                case "Inhouse_Banner_Rectangle":
                case "Inhouse_Banner_Rectangle_Deeplink":
                    InhouseAdManager inhouseAd = new InhouseAdManager();
                    inhouseAd.display = activity.getWindowManager().getDefaultDisplay();

                    // Width and height come from dimension resources already in pixels, and the
                    // casts drop any fractional part.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) activity.getResources().getDimension(R.dimen.banner_rectangle_width), (int) activity.getResources().getDimension(R.dimen.banner_rectangle_height));

                    LinearLayout layout = new LinearLayout(activity);
                    layout.setLayoutParams(params);

                    DataWrapper dataWrapper = new DataWrapper();
                    // The callback receives the empty layout and its params, so the in-house ad is
                    // placed into that layout once the service answers.
                    AdServiceClient adServiceClient = new AdServiceClient(
                            activity, new InhouseAdCallback(inhouseAd, activity,
                            layout, params, adLoadListener), 6);
                    adServiceClient.setPlacement("banner_rectangle");
                    adServiceClient.requestInhouseAd(dataWrapper);

                    // The click listener is attached to the container layout, not to a child view,
                    // so a tap anywhere in the rectangle goes to AdClickListener with the same
                    // InhouseAdManager.
                    layout.setOnClickListener(new AdClickListener(inhouseAd, activity));
                    break;

            // Any other type falls back to the default AdMob banner id
            default:
                AdMobManager.getInstance(activity).loadBanner(activity, isFloor, LaunchHelper.admobBannerId, adLoadListener);
                break;
        }
    }
}
