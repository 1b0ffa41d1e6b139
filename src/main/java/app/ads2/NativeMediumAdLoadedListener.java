/*
 * Medium-layout counterpart of NativeLargeAdLoadedListener. Each loaded ad replaces the loader's
 * cached nativeAd and is bound into a freshly inflated medium NativeAdView by
 * populateMediumNativeAdView. The wrapping LinearLayout then goes to the callback.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import app.listener.AdViewListener;

public final class NativeMediumAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final AdViewListener callback;
    public final NativeAdLoader nativeAdLoader;

    public NativeMediumAdLoadedListener(NativeAdLoader nativeAdLoader, Activity activity, AdViewListener bannerAdListener) {
        this.nativeAdLoader = nativeAdLoader;
        this.activity = activity;
        this.callback = bannerAdListener;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is stored whether or not a callback is set. With a null callback, the view is
        // built and dropped while the ad stays cached for showNativeAd.
        this.nativeAdLoader.nativeAd = nativeAd;
        ViewGroup linearLayout = new LinearLayout(this.activity);
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_admob_native_medium, linearLayout, false);
        NativeAdLoader.populateMediumNativeAdView(nativeAd, nativeAdView);
        linearLayout.addView(nativeAdView);
        AdViewListener bannerAdListener = this.callback;
        if (bannerAdListener != null) {
            bannerAdListener.onAdLoaded(linearLayout);
        }
    }
}
