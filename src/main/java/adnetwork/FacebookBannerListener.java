/*
 * Adapts Facebook's AdListener to AdViewListener. A load passes on the AdView this listener was
 * built with, and an error reports the Facebook type with the SDK's error message.
 */
package adnetwork;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import ads.banner.AdType;
import app.listener.AdViewListener;

/** Forwards a Facebook banner's result to the listener. */
public final class FacebookBannerListener implements AdListener {
    public final AdView view;
    public final AdViewListener listener;

    public FacebookBannerListener(AdView view, AdViewListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        listener.onAdFailed(AdType.ADS_FACEBOOK, error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(view);
    }

    /**
     * Clicks and impressions are deliberately ignored, since AdViewListener only carries load and
     * failure.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
