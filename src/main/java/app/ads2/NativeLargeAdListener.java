/*
 * Handles MAX native ad loads for the large layout and keeps at most one loaded ad on the holder.
 * Each load destroys the ad saved in adHolder.loadedAd through adHolder.nativeAdLoader, saves the
 * new ad, and hands the rendered view to the callback. A failure is reported as ADS_APPLOVIN_MAX
 * with the error message.
 */
package app.ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.listener.AdViewListener;
import ads.banner.AdType;

public final class NativeLargeAdListener extends MaxNativeAdListener {

    /**
     * The medium and rectangle listeners read and write the same loadedAd field on their holder.
     */
    public final AppLovinAdsManager adHolder;
    public final AdViewListener callback;

    public NativeLargeAdListener(AppLovinAdsManager adHolder, AdViewListener callback) {
        this.adHolder = adHolder;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        Log.d("AppLovinMax", "NewEngine showAppLovinNativeLarge mediation ApplovinMax " + ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());

        MaxAd loadedAd = adHolder.loadedAd;
        if (loadedAd != null) {
            // Destroy the previously loaded native ad.
            adHolder.nativeAdLoader.destroy(loadedAd);
        }
        // Save ad for cleanup.
        adHolder.loadedAd = ad;

        // Called after the slot is updated, so a load started from this callback will destroy this
        // ad next.
        callback.onAdLoaded(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMax", "NewEngine showAppLovinNativeLarge mediation ApplovinMax " + error.getMessage());
        // The ad unit id is dropped, and only the message is passed on.
        callback.onAdFailed(AdType.ADS_APPLOVIN_MAX, error.getMessage());
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
