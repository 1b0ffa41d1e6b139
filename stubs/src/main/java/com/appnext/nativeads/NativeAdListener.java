// Stand-in for Appnext (com.appnext.nativeads.NativeAdListener): callbacks do nothing.
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class NativeAdListener {
    public void onAdLoaded(NativeAd ad, AppnextAdCreativeType creativeType) { }

    public void onError(NativeAd ad, AppnextError error) { }

    public void adImpression(NativeAd ad) { }

    public void onAdClicked(NativeAd ad) { }
}
