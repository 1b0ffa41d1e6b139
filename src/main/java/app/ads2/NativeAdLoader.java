/*
 * Loads and renders Google Mobile Ads native ads for an AdViewListener. getInstance builds one
 * shared loader whose constructor initializes the SDK. loadNativeAd builds an AdLoader whose
 * loaded-ad listener stores the ad in nativeAd and delivers a populated view, while
 * AdMobLoadListener reports failures. showNativeAd renders the stored ad at once when there is one
 * and starts another load. The static populate methods bind an ad's assets to views of an inflated
 * NativeAdView by fixed ids.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.banner.AdType;
import mediation.AdRequestConfigProvider;
import app.listener.AdViewListener;

public final class NativeAdLoader {

    /**
     * Shared loader set by getInstance. It is public and not final, so any caller can replace it.
     */
    public static NativeAdLoader instance = null;
    /**
     * Most recently loaded ad, written by the loaded-ad listeners and read by showNativeAd. It is
     * null until the first successful load.
     */
    public NativeAd nativeAd = null;

    /**
     * Binds headline, media, body and call to action for the medium layout. Each asset view is
     * registered even when the ad lacks that asset; only filling it is skipped. The call to action
     * is cast to TextView, so a Button in the layout also fits.
     */
    public static void populateMediumNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        if (adView.getHeadlineView() != null && nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        adView.setMediaView(adView.findViewById(R.id.contentad_image));
        if (adView.getMediaView() != null && nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        if (adView.getBodyView() != null && nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        if (adView.getCallToActionView() != null && nativeAd.getCallToAction() != null) {
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Kept last so that every asset view above is assigned before the ad is attached.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Fills the app-install layout: the text assets as in the medium case, plus icon, price, star
     * rating and store. Each of these is shown when present and set to GONE otherwise; for
     * example, an ad with no price hides appinstall_price instead of showing an empty field. The
     * else branches call setVisibility on the view itself, so those ids must exist in the layout.
     */
    public static void populateAppInstallView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        if (adView.getHeadlineView() != null && nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        if (adView.getBodyView() != null && nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        if (adView.getCallToActionView() != null && nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setMediaView(adView.findViewById(R.id.appinstall_media));
        if (adView.getMediaView() != null && nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        if (adView.getPriceView() != null && nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        // getStarRating returns a Double, and floatValue converts it for RatingBar.setRating.
        if (adView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Applies the same assets and visibility rules as populateAppInstallView, in a different
     * order, for the large layout. It also installs video lifecycle callbacks when the media
     * content holds video.
     */
    public static void populateLargeNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        if (adView.getHeadlineView() != null && nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        if (adView.getBodyView() != null && nativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        if (adView.getCallToActionView() != null && nativeAd.getCallToAction() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        if (adView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        adView.setMediaView(adView.findViewById(R.id.appinstall_media));
        if (adView.getMediaView() != null && nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        if (adView.getPriceView() != null && nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }
        // getMediaContent must be non-null before hasVideoContent is checked; image-only ads skip
        // the callbacks.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from building two loaders. Only the
     * first caller's context initializes the SDK.
     */
    public static NativeAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts SDK initialization, and AdapterStatusLogger logs the adapters when it completes. The
     * constructor is public, so calling it directly bypasses getInstance and calls initialize
     * again.
     */
    public NativeAdLoader(Context context) {
        MobileAds.initialize(context, new AdapterStatusLogger());
    }

    /**
     * Builds and starts one AdLoader request. large selects which loaded-ad listener, and so which
     * layout, handles the result; AdMobLoadListener gets the same flag and callback for failures.
     * A null or empty id fails at once with "NativeAdvancedAds Id null". An id of only spaces
     * passes that check and is trimmed to empty. bannerAdListener may be null, which showNativeAd
     * uses for a silent preload.
     */
    public void loadNativeAd(Activity activity, AdViewListener bannerAdListener, String adUnitId, boolean large) {
        AdType adType = AdType.ADS_ADMOB_MEDIATION;
        if (adUnitId != null && !adUnitId.equals("")) {
            String trimmedId = adUnitId.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, trimmedId);
            if (large) {
                builder.forNativeAd(new NativeLargeAdLoadedListener(this, activity, bannerAdListener));
            } else {
                builder.forNativeAd(new NativeMediumAdLoadedListener(this, activity, bannerAdListener));
            }
            // Video ads start muted; these options apply to every ad this AdLoader returns.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            AdLoader adLoader = builder.withAdListener(new AdMobLoadListener(large, bannerAdListener)).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            // The global request configuration is set again before each load, so a change from
            // AdRequestConfigProvider takes effect on the next request.
            MobileAds.setRequestConfiguration(AdRequestConfigProvider.getConfiguration());
            try {
                // loadAd returns before the result, which arrives later through the listeners.
                // Only an exception thrown synchronously is caught here and turned into
                // onAdFailed.
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (bannerAdListener != null) {
                    bannerAdListener.onAdFailed(adType, e.getMessage());
                }
            }
        } else if (bannerAdListener != null) {
            bannerAdListener.onAdFailed(adType, "NativeAdvancedAds Id null");
        }
    }

    /**
     * Follows the same request flow as loadNativeAd, with a single loaded-ad handler, no size
     * flag, and NativeCallbackLoadListener for failures.
     */
    public void loadNativeAdWithCallback(Activity activity, String adUnitId, AdViewListener appnextAdCallback) {
        AdType adType = AdType.ADS_ADMOB_MEDIATION;
        if (adUnitId != null && !adUnitId.equals("")) {
            String trimmedId = adUnitId.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, trimmedId);
            builder.forNativeAd(new com.applovin.exoplayer2.a.t_2(this, activity, appnextAdCallback, 3));
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            AdLoader adLoader = builder.withAdListener(new NativeCallbackLoadListener(appnextAdCallback)).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            MobileAds.setRequestConfiguration(AdRequestConfigProvider.getConfiguration());
            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                // With a null appnextAdCallback, a synchronous failure makes no call.
                if (appnextAdCallback != null) {
                    appnextAdCallback.onAdFailed(adType, e.getMessage());
                    return;
                }
                return;
            }
        } else if (appnextAdCallback != null) {
            appnextAdCallback.onAdFailed(adType, "NativeAdvancedAds Id null");
        }
    }

    /**
     * With nothing stored, this is just loadNativeAd. Otherwise the stored ad is delivered at
     * once, and a request with a null listener refreshes nativeAd. For example, the first call
     * loads and shows ad A and stores it. The second call shows A immediately and fetches B, which
     * replaces A when it arrives. On the stored-ad path, bannerAdListener is called without a null
     * check.
     */
    public void showNativeAd(Activity activity, AdViewListener bannerAdListener, String adUnitId, boolean large) {
        if (this.nativeAd == null) {
            loadNativeAd(activity, bannerAdListener, adUnitId, large);
            return;
        }
        // Show the cached ad, then preload the next one without a listener.
        ViewGroup linearLayout = new LinearLayout(activity);
        // A stored ad can be shown in either layout, whatever size it was loaded for; large
        // chooses only the layout and the matching populate method.
        NativeAdView nativeAdView = large ? (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_large, linearLayout, false) : (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_medium, linearLayout, false);
        if (large) {
            populateLargeNativeAdView(this.nativeAd, nativeAdView);
        } else {
            populateMediumNativeAdView(this.nativeAd, nativeAdView);
        }
        linearLayout.addView(nativeAdView);
        bannerAdListener.onAdLoaded(linearLayout);
        // The preload reuses the same large flag. Its view is built by the listener but not
        // delivered, because the callback is null.
        loadNativeAd(activity, null, adUnitId, large);
    }
}
