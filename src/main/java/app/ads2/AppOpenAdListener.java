/*
 * Forwards AppLovin MAX app-open ad events to a FullAdListener. When an ad is dismissed, it clears
 * the manager's current ad and asks AppOpenAdManager to load a replacement for the same activity
 * and unit id.
 */
package app.ads2;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads.banner.AdType;
import ads.listener.FullAdListener;

public final class AppOpenAdListener implements MaxAdListener {
    public final Activity activity;
    public final String adUnitId;
    public final FullAdListener callback;
    public final AppOpenAdManager manager;

    public AppOpenAdListener(AppOpenAdManager appOpenAdManager, FullAdListener loadCallback, Activity activity, String adUnitId) {
        this.manager = appOpenAdManager;
        this.callback = loadCallback;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public final void onAdLoaded(MaxAd maxAd) {
    }

    public final void onAdLoadFailed(String adUnit, MaxError maxError) {
        this.callback.onFullAdFailed(AdType.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
    }

    public final void onAdDisplayed(MaxAd maxAd) {
    }

    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        this.callback.onFullAdFailed(AdType.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
    }

    /**
     * Clearing appOpenAd first makes loadAppOpenAd build a new MaxAppOpenAd instead of keeping the
     * dismissed one. The reload passes false, so its own load success or failure does not reach
     * the callback, although a later close still does.
     */
    public final void onAdHidden(MaxAd maxAd) {
        this.manager.appOpenAd = null;
        this.callback.onFullAdClosed();
        this.manager.loadAppOpenAd(this.activity, this.adUnitId, this.callback, false);
    }

    public final void onAdClicked(MaxAd maxAd) {
    }
}
