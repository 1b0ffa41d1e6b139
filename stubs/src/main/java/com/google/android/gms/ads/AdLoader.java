// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): loadAd hands a placeholder
// native ad (headline "Ad") to the native listener, or "No fill." to the AdListener when
// MobileAds.failLoads is set.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Builder b) {
        nativeListener = b.nativeListener;
        adListener = b.adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                if (adListener != null) adListener.onAdFailedToLoad(MobileAds.noFill());
            } else if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        /**
         * Context and ad unit ID are ignored, so no real request is made.
         */
        public Builder(Context context, String adUnitId) { }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        /**
         * Ignored here, while Google Mobile Ads applies the options to the native ad it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
