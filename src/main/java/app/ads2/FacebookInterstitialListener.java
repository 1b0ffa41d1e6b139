/*
 * Adapts Facebook Audience Network interstitial events to a FullAdListener. Load success and load
 * errors reach the listener only when reportErrors is true, while a dismissal always reports
 * onFullAdClosed. A display only prints, and clicks and impressions do nothing.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.banner.AdType;
import ads.listener.FullAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final FullAdListener callback;
    /**
     * Gates both onAdLoaded and onError, not only errors. With false, the caller hears only about
     * the close.
     */
    public final boolean reportErrors;

    public FacebookInterstitialListener(FullAdListener listener, boolean reportErrors) {
        this.callback = listener;
        this.reportErrors = reportErrors;
    }

    public final void onLoggingImpression(Ad ad) {
    }

    public final void onAdLoaded(Ad ad) {
        if (this.reportErrors) {
            this.callback.onFullAdLoaded();
        }
    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onInterstitialDismissed(Ad ad) {
        System.out.println("Hello showFullAdsOnExit fullads checked 009");
        this.callback.onFullAdClosed();
    }

    public final void onError(Ad ad, AdError adError) {
        if (this.reportErrors) {
            this.callback.onFullAdFailed(AdType.FULL_ADS_FACEBOOK, adError.getErrorMessage());
        }
    }

    public final void onInterstitialDisplayed(Ad ad) {
        System.out.println("Hello showFullAdsOnExit fullads checked 0010");
    }
}
