/*
 * Adapts AppLovin MAX interstitial callbacks to a FullAdListener. Loaded and hidden events are
 * always forwarded, as onFullAdLoaded and onFullAdClosed. Load and display failures are forwarded
 * only when notifyErrors is set. The remaining callbacks are only logged under the
 * AppLovinMaxFullAds tag.
 */
package app.ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.banner.AdType;
import ads.listener.FullAdListener;

public final class FullScreenAdListener implements MaxAdListener {

    public final FullAdListener listener;
    /**
     * When false, errors are swallowed, so a background preload can fail without telling the
     * caller.
     */
    public final boolean notifyErrors;

    /**
     * The interstitial is only checked for null and is not kept. A null view makes construction
     * throw, and AppLovinAdsManager catches that and reports it as a failure.
     */
    public FullScreenAdListener(MaxInterstitialAd view, FullAdListener listener, boolean notifyErrors) throws Exception {
        this.listener = listener;
        this.notifyErrors = notifyErrors;
        Log.d("AppLovinMaxFullAds", "loadAppLovinFullAds 111111: " + listener);
        if (view == null) throw new Exception("AdView and AppAdsListener cannot be null ");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "NewEngine getNewCacheFullPageAd medaition applovinMax " +
                ad.getNetworkName() + " " + ad.getNetworkPlacement() + "  " + ad.getPlacement() + "  " + ad.getFormat() + "  " + ad.getWaterfall());
        listener.onFullAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMaxFullAds", "onAdLoadFailed: ");
        if (notifyErrors) listener.onFullAdFailed(AdType.FULL_ADS_APPLOVIN_MAX, error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayed: ");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayFailed: ");
        if (notifyErrors) listener.onFullAdFailed(AdType.FULL_ADS_APPLOVIN_MAX, error.getMessage());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "onAdClicked: ");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Forwarded when the ad is dismissed, whatever notifyErrors is set to.
        listener.onFullAdClosed();
        Log.d("AppLovinMaxFullAds", "onAdHidden: ");
    }

}
