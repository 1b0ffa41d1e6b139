// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxInterstitialAd): a load succeeds unless
// AppLovinSdk.failLoads; showAd reports displayed, then hidden, to the listener set at that time.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    MaxInterstitialAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            ready = !AppLovinSdk.failLoads;
            if (listener == null) return;
            if (ready) listener.onAdLoaded(new MaxAd(format, adUnitId));
            else listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
        });
    }

    /** Drops the listener, so a pending load or show reports nothing. */
    public void destroy() {
        listener = null;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = new MaxAd(format, adUnitId);
        if (!ready) {
            AppLovinSdk.post(() -> {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError(-23, "Ad not ready"));
            });
            return;
        }
        ready = false;
        // Displayed and hidden fire together in one posted task with nothing shown, while MAX
        // reports hidden only after the user closes the ad.
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }
}
