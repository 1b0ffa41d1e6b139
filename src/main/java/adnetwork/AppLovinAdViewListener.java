/*
 * Adapts AppLovin's load callback to AdViewListener. A received ad passes on the AdAppLovinAdView
 * this listener was built with, not the AppLovinAd object.
 */
package adnetwork;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import ads.banner.AdType;
import app.listener.AdViewListener;

/** Forwards an AppLovin banner's result to the listener. */
public final class AppLovinAdViewListener implements AppLovinAdLoadListener {
    public final AppLovinAdView view;
    public final AdViewListener listener;

    public AppLovinAdViewListener(AppLovinAdView view, AdViewListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        listener.onAdLoaded(view);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // AppLovin gives only a numeric code, so the message is built from it: code 5 becomes
        // "error 5".
        listener.onAdFailed(AdType.ADS_APPLOVIN, "error " + errorCode);
    }
}
