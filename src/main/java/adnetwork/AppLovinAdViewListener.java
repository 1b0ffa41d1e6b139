package adnetwork;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import ads.banner.AdType;
import app.listener.AdListener2;

/** Forwards an AppLovin banner's result to the listener. */
public final class AppLovinAdViewListener implements AppLovinAdLoadListener {
    public final AppLovinAdView view;
    public final AdListener2 listener;

    public AppLovinAdViewListener(AppLovinAdView view, AdListener2 listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        listener.onAdLoaded(view);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        listener.onAdFailed(AdType.ADS_APPLOVIN, "error " + errorCode);
    }
}
