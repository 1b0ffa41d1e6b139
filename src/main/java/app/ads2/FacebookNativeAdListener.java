/*
 * Turns a loaded Facebook Audience Network native ad into a view for an AdViewListener. On load it
 * inflates the large or medium layout into a fresh LinearLayout and has
 * FacebookNativeAdLoader.populateNativeAd fill it from the stored NativeAd. It then hands the
 * container to the listener. Load errors, and any exception while the view is being built, are
 * reported as ADS_FACEBOOK failures.
 */
package app.ads2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.banner.AdType;
import app.listener.AdViewListener;

public final class FacebookNativeAdListener implements NativeAdListener {
    public final Activity activity;
    public final FacebookNativeAdLoader callback;
    public final boolean large;
    public final com.facebook.ads.NativeAd nativeAd;
    /**
     * Gets either the finished view or the failure. Unlike in the Google Mobile Ads listeners, it
     * is called without a null check, so it must be supplied.
     */
    public final AdViewListener loader;

    public FacebookNativeAdListener(FacebookNativeAdLoader nativeAdLoader, AdViewListener bannerAdListener, Activity activity, boolean large, com.facebook.ads.NativeAd nativeAd) {
        this.callback = nativeAdLoader;
        this.loader = bannerAdListener;
        this.activity = activity;
        this.large = large;
        this.nativeAd = nativeAd;
    }

    public final void onMediaDownloaded(Ad ad) {
    }

    public final void onLoggingImpression(Ad ad) {
    }

    public final void onAdLoaded(Ad ad) {
        try {
            LinearLayout linearLayout = new LinearLayout(this.activity);
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            NativeAdLayout nativeAdLayout;
            if (this.large) {
                // attachToRoot is false, so inflate returns the NativeAdLayout itself, which is
                // added to the container explicitly below. With true, inflate would return the
                // container and the cast would fail.
                nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.ad_fb_native_large, linearLayout, false);
                FacebookNativeAdLoader.populateNativeAd(this.callback, this.nativeAd, nativeAdLayout, linearLayout);
            } else {
                nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.ad_fb_native_medium, linearLayout, false);
                FacebookNativeAdLoader.populateNativeAd(this.callback, this.nativeAd, nativeAdLayout, linearLayout);
            }
            linearLayout.addView(nativeAdLayout);
            this.loader.onAdLoaded(linearLayout);
        } catch (Exception e) {
            this.loader.onAdFailed(AdType.ADS_FACEBOOK, e.getMessage());
        }
    }

    public final void onError(Ad ad, AdError adError) {
        this.loader.onAdFailed(AdType.ADS_FACEBOOK, adError.getErrorMessage());
    }

    public final void onAdClicked(Ad ad) {
    }
}
