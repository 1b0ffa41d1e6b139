/*
 * Adapts Google's AdListener callbacks for a SCAR interstitial handler, passing each event
 * straight through to the handler. A separate, replaceable ScarLoadListener is told only about
 * successful loads. The adapter owns one instance and installs its listener before every load.
 */
package ads.scar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scar.ScarLoadListener;

public final class AdListenerHolder {

    /**
     * Typed as the common event interface, although the constructor only accepts the interstitial
     * handler.
     */
    public final com.unity3d.scar.adapter.common.AdEventListener handler;

    public ScarLoadListener callback;

    public AdListenerHolder(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    /**
     * Created once per holder, so every load on the owning ad reuses the same listener object.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            AdListenerHolder.this.handler.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            AdListenerHolder.this.handler.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // The LoadAdError is flattened into its code and message for the handler; load callers
            // are not notified of failures through callback.
            AdListenerHolder.this.handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        }

        @Override
        public void onAdLoaded() {
            AdListenerHolder.this.handler.onAdLoaded();
            // The handler is always told first, and the callback only if one was set; failures,
            // clicks and closes never reach it.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            AdListenerHolder.this.handler.onAdOpened();
        }
    };

    public final AdListener getAdListener() {
        return adListener;
    }

    public final void setCallback(ScarLoadListener adLoadCallback) {
        callback = adLoadCallback;
    }
}
