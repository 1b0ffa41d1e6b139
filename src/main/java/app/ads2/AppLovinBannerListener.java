/*
 * Forwards AppLovin MAX banner callbacks for one MaxAdView to an AdViewListener, so the listener
 * receives a view to show rather than the MaxAd. The listener learns of load and display problems
 * only as an ADS_APPLOVIN_MAX failure with a message.
 */
package app.ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import app.listener.AdViewListener;
import ads.banner.AdType;

/**
 * Bridges AppLovin MAX banner events to an AdViewListener. Only load success and the two failure
 * events reach the listener; every other event is logged or ignored.
 */
public final class AppLovinBannerListener implements MaxAdViewAdListener {

    /**
     * This view, not the MaxAd, is what onAdLoaded passes on.
     */
    public final MaxAdView adView;
    public final AdViewListener listener;

    /**
     * Declares throws Exception although the body only assigns fields, so every caller must catch
     * or rethrow it.
     */
    public AppLovinBannerListener(MaxAdView adView, AdViewListener listener) throws Exception {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d("AppLovinMaxAdsListener", "onAdLoaded  " + maxAd.getNetworkName() + " " + maxAd.getNetworkPlacement() + "  " + maxAd.getPlacement() + "  " + maxAd.getFormat() + "  " + maxAd.getWaterfall());
        Log.d("AppLovinMaxAdsListener", "onAdLoaded: " + maxAd);
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Log.d("AppLovinMaxAdsListener", "onAdLoadFailed " + maxError.getMessage());
        // The ad unit id in s is dropped, and only the error message reaches the listener.
        listener.onAdFailed(AdType.ADS_APPLOVIN_MAX, maxError.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayFailed " + maxError.getMessage());
        // This is reported exactly like a load failure, so the listener cannot tell the two apart.
        listener.onAdFailed(AdType.ADS_APPLOVIN_MAX, maxError.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Log.d("AppLovinMaxAdsListener", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Log.d("AppLovinMaxAdsListener", "onAdHidden: ");
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
