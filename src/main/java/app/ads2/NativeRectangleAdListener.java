/*
 * Handles MAX native ad loads for the rectangle layout. Before the new ad is saved in
 * adHolder.loadedAd, any ad already there is destroyed with adHolder.nativeAdLoader, so only one
 * native ad is held at a time. The callback receives the rendered view on success, or
 * ADS_APPLOVIN_MAX and the error message on failure.
 */
package app.ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.listener.AdViewListener;
import ads.banner.AdType;

/**
 * Same single-ad replacement as the other native listeners.
 */
public final class NativeRectangleAdListener extends MaxNativeAdListener {

    /**
     * The loadedAd field here is the same one the large and medium listeners replace.
     */
    public final AppLovinAdsManager adHolder;
    public final AdViewListener callback;

    public NativeRectangleAdListener(AppLovinAdsManager adHolder, AdViewListener callback) {
        this.adHolder = adHolder;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Log.d("AppLovinMax", "NewEngine showNativeRectangleAds mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());

        MaxAd loadedAd = adHolder.loadedAd;
        // Skipped on the first load, when no ad has been saved yet.
        if (loadedAd != null) {
            // Destroy the previously loaded native ad.
            adHolder.nativeAdLoader.destroy(loadedAd);
        }
        // Save ad for cleanup.
        adHolder.loadedAd = ad;

        // Reached only after the swap, so the holder already points at this ad.
        callback.onAdLoaded(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMax", "NewEngine showNativeRectangleAds mediation ApplovinMax " + error.getMessage());
        // loadedAd is left untouched on failure, so a previously shown ad stays saved.
        callback.onAdFailed(AdType.ADS_APPLOVIN_MAX, error.getMessage());
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
