// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAppOpenAd): loads and shows like the
// MaxInterstitialAd stand-in.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;

public class MaxAppOpenAd extends MaxInterstitialAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.APP_OPEN);
    }
}
