/*
 * Implementations gather signals for both ad-unit id arrays and hand the results to the given
 * SignalsHandler.
 */
package providers;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

/** Collects SCAR signals for interstitial and rewarded ad units. */
public interface SignalProvider {
    void collectSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalsHandler handler);
}
