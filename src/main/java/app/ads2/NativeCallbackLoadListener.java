/*
 * Adapts the Google Mobile Ads AdListener so that a failed native load reaches the engine's
 * AdViewListener, tagged ADS_ADMOB_MEDIATION. All other AdListener events keep their default
 * behaviour.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.banner.AdType;
import app.listener.AdViewListener;

/** Reports a failed native load to the callback; loaded ads go to the native listener. */
public final class NativeCallbackLoadListener extends AdListener {
    public final AdViewListener callback;

    public NativeCallbackLoadListener(AdViewListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null callback is allowed, and the failure is then dropped.
        if (callback != null) callback.onAdFailed(AdType.ADS_ADMOB_MEDIATION, error.getMessage());
    }
}
