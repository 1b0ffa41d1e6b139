/*
 * Reports native ad load failures from the Google Mobile Ads SDK to an AdViewListener, tagged
 * ADS_ADMOB_MEDIATION. NativeAdLoader.loadNativeAd attaches one of these to each AdLoader it
 * builds.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.banner.AdType;
import app.listener.AdViewListener;

public final class AdMobLoadListener extends AdListener {
    /**
     * Receives each failure. It may be null, and then a failure is only printed.
     */
    public final AdViewListener callback;
    /**
     * Set to whether the failed request was for the large layout; it is used only in the printed
     * message.
     */
    public final boolean large;

    public AdMobLoadListener(boolean large, AdViewListener bannerAdListener) {
        this.large = large;
        this.callback = bannerAdListener;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        System.out.println("NewEngine getNewNativeMedium Mediation getNativeAdvancedAds " + loadAdError.getMessage() + " " + this.large);
        AdViewListener bannerAdListener = this.callback;
        if (bannerAdListener != null) {
            bannerAdListener.onAdFailed(AdType.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
        }
    }
}
