/*
 * Handles MAX native ad loads for the medium layout in the same way as the large listener. A new
 * ad replaces the one in adHolder.loadedAd, and the old ad is destroyed through nativeAdLoader
 * first. The rendered MaxNativeAdView then goes to the callback, and a failed load becomes an
 * ADS_APPLOVIN_MAX failure carrying the error message.
 */
package app.ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.listener.AdViewListener;
import ads.banner.AdType;

public final class NativeMediumAdListener extends MaxNativeAdListener {

    /**
     * Owns the single loadedAd slot and the loader used to destroy what it holds.
     */
    public final AppLovinAdsManager adHolder;
    public final AdViewListener callback;

    public NativeMediumAdListener(AppLovinAdsManager adHolder, AdViewListener callback) {
        this.adHolder = adHolder;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Log.d("AppLovinMax", "NewEngine showAppLovinNativeMedium mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());

        MaxAd loadedAd = adHolder.loadedAd;
        // Null on the first load, when there is nothing to destroy.
        if (loadedAd != null) {
            // Destroy the previously loaded native ad.
            adHolder.nativeAdLoader.destroy(loadedAd);
        }
        // Save ad for cleanup.
        adHolder.loadedAd = ad;

        // The callback gets the rendered view, not the MaxAd, which stays on the holder for later
        // destruction.
        callback.onAdLoaded(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMax", "NewEngine showAppLovinNativeMedium mediation ApplovinMax " + error.getMessage());
        // Nothing changes in loadedAd on failure, so a previously shown ad stays saved.
        callback.onAdFailed(AdType.ADS_APPLOVIN_MAX, error.getMessage());
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
