/*
 * Adapts Appnext native ad callbacks to an AdViewListener. On load it inflates a native rectangle
 * layout, binds the ad through AppnextAdsHelper.bindAdView, wraps it in a fresh LinearLayout and
 * hands that wrapper to the callback. A missing title or an SDK error becomes onAdFailed tagged
 * ADS_APPNEXT, and a null callback means results are dropped.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdView;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.banner.AdType;
import app.listener.AdViewListener;

/**
 * Turns Appnext native ad events into AdViewListener calls tagged ADS_APPNEXT.
 */
public final class AppnextAdListener extends NativeAdListener {
    public final AppnextAdsHelper appnextAds;
    public final Activity activity;
    public final AdViewListener callback;

    public AppnextAdListener(AppnextAdsHelper appnextAds, Activity activity, AdViewListener callback) {
        this.appnextAds = appnextAds;
        this.activity = activity;
        this.callback = callback;
    }


    /**
     * Impressions and clicks only reach the SDK base class; nothing is forwarded to the callback.
     */
    @Override
    public final void adImpression(NativeAd nativeAd) {
        super.adImpression(nativeAd);
    }

    @Override
    public final void onAdClicked(NativeAd nativeAd) {
        super.onAdClicked(nativeAd);
    }



    @Override
    public final void onAdLoaded(NativeAd ad, AppnextAdCreativeType adCreativeType) {
        super.onAdLoaded(ad, adCreativeType);
        AdViewListener callback = this.callback;
        // An ad without a title counts as a failure, so only titled ads are shown.
        if (ad != null && ad.getAdTitle() != null) {
            Activity host = this.activity;
            // The wrapper is the inflation parent so layout params resolve, but inflate does not
            // attach; the view is added explicitly after binding.
            LinearLayout adLayout = new LinearLayout(host);
            View adView = host.getLayoutInflater().inflate(R.layout.ad_appnext_native_rectangle, adLayout, false);

            // The cast assumes the layout's root is a NativeAdView; any other root throws
            // ClassCastException.
            NativeAdView adViewNative = (NativeAdView) adView;
            AppnextAdsHelper.bindAdView(host, ad, adViewNative);
            adLayout.addView(adViewNative);
            if (callback != null) {
                callback.onAdLoaded(adLayout);
            }
        } else if (callback != null) {
            callback.onAdFailed(
                    AdType.ADS_APPNEXT,

                    "Tittle null"
            );
        }
    }

    @Override
    public final void onError(NativeAd ad, AppnextError error) {
        super.onError(ad, error);
        AdViewListener callback = this.callback;
        if (callback != null) {
            callback.onAdFailed(
                    AdType.ADS_APPNEXT,
                    error.getErrorMessage()

            );
        }
    }
}
