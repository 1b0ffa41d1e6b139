/*
 * Adapts AdMob's AdListener to AdViewListener. A load passes on the AdView this listener was built
 * with, because the SDK callback carries no view. A failure reports the mediation type together
 * with the SDK's message.
 */
package adnetwork;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.banner.AdType;
import app.listener.AdViewListener;

/** Forwards an AdMob (mediation) banner's result to the listener. */
public final class AdmobBannerListener extends AdListener {
    public final AdView view;
    public final AdViewListener listener;

    public AdmobBannerListener(AdView view, AdViewListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(view);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailed(AdType.ADS_ADMOB_MEDIATION, error.getMessage());
    }
}
