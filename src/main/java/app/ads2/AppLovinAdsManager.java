/*
 * Wraps AppLovin MAX banner and interstitial ads and reports results through AdViewListener or
 * FullAdListener with AppLovin ad types. Banners are one-shot static loads into a new MaxAdView.
 * The interstitial lives in the singleton's interstitialAd field: loadFullScreenAd replaces it and
 * starts loading. showFullScreenAd shows it when ready; otherwise it clears the field, may start a
 * reload, and reports a failure.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdkUtils;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.banner.AdType;
import app.listener.AdViewListener;
import ads.listener.FullAdListener;
import compat.ContextColors;

public final class AppLovinAdsManager {
    public static AppLovinAdsManager instance;
    public MaxInterstitialAd interstitialAd;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd loadedAd;

    public AppLovinAdsManager() {
    }

    public static void loadBanner(Activity activity, String bannerId, AdViewListener listener) {
        AdType type = AdType.ADS_APPLOVIN_MAX;
        if (bannerId == null || bannerId.equals("")) {
            listener.onAdFailed(type, "Banner Id null");
        } else {
            // Surrounding whitespace is trimmed from the unit id before the view is built.
            String adsBannerUnitId = bannerId.trim();
            MaxAdView view = new MaxAdView(adsBannerUnitId, MaxAdFormat.BANNER, activity);

            try {
                view.setListener(new AppLovinBannerListener(view, listener));
            } catch (Exception e) {
                listener.onAdFailed(type, e.getMessage());
                e.printStackTrace();
            }

            // The adaptive banner height comes back in dp and is converted to pixels for the
            // layout params. The width fills the parent.
            int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            view.setExtraParameter("adaptive_banner", "true");
            view.setBackgroundColor(ContextColors.getColor(activity, R.color.banner_applovin_bg_color));
            view.loadAd();
        }
    }

    public static AppLovinAdsManager getInstance() {
        if (instance == null) {
            // Double-checked creation guarded by the AdManagerLock class monitor rather than this
            // class.
            synchronized (AdManagerLock.class) {
                if (instance == null) {
                    instance = new AppLovinAdsManager();
                }
            }
        }
        return instance;
    }


    public void loadFullScreenAd(Activity activity, FullAdListener listener, String fullId, boolean logError) {
        AdType type = AdType.FULL_ADS_APPLOVIN_MAX;
        if (fullId == null || fullId.equals("")) {
            listener.onFullAdFailed(type, "FUll ads id null");
        } else {
            String adsBannerUnitId = fullId.trim();
            // The previous interstitial is destroyed before it is replaced, so only one
            // MaxInterstitialAd is held at a time.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new MaxInterstitialAd(adsBannerUnitId, activity);

            try {
                // logError becomes the listener's notifyErrors flag, which decides whether load
                // failures reach the caller.
                interstitialAd.setListener(new FullScreenAdListener(interstitialAd, listener, logError));
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFullAdFailed(type, e.getMessage());
            }
            interstitialAd.loadAd();
        }
    }

    public void showFullScreenAd(Activity activity, FullAdListener listener, String fullId, boolean logError) {
        AdType type = AdType.FULL_ADS_APPLOVIN_MAX;
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            try {
                // After showAd, the listener is replaced by one with notifyErrors true. This makes
                // display failures and the close event go to this call's listener.
                interstitialAd.setListener(new FullScreenAdListener(interstitialAd, listener, true));
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFullAdFailed(type, e.getMessage());
            }
        } else {
            // When the ad is not ready, the field is cleared. A silent reload (notifyErrors false)
            // starts only when logError is false. The caller always receives an "Ads is null"
            // failure for this show attempt.
            interstitialAd = null;
            if (!logError) {
                loadFullScreenAd(activity, listener, fullId, false);
            }
            listener.onFullAdFailed(type, "Ads is null");
        }
    }

}
