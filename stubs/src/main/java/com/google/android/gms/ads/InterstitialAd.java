// Stand-in for Google Mobile Ads' legacy interstitial (com.google.android.gms.ads.InterstitialAd):
// a load succeeds unless MobileAds.failLoads; show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            loaded = !MobileAds.failLoads;
            if (listener == null) return;
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(MobileAds.noFill());
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            if (listener == null) return;
            // No ad is shown: closed follows opened at once, with no user action.
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
