// Stand-in for a shrunk Unity SCAR type (com.unity3d.scar.adapter.common.i_2 in the given
// code), named by what it is: the SCAR adapter base that the code extends.
// It exists in no library.
package com.unity3d.scar.adapter.common;

import java.util.HashMap;
import java.util.Map;

public abstract class ScarAdapterBase {
    /** The signal collector. */
    public Object signalCollector;
    /** Loaded ads by query id. */
    public final Map<String, Object> loadedAds = new HashMap<>();
    /** The error handler. */
    public final AdsErrorHandler errorHandler;

    public ScarAdapterBase(AdsErrorHandler handler) {
        this.errorHandler = handler;
    }

    /** Loads an interstitial for the request. */
    public abstract void loadInterstitialAd(android.content.Context context, scar.ScarAdMetadata request, com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler handler);

    /** Loads a rewarded ad for the request. */
    public abstract void loadRewardedAd(android.content.Context context, scar.ScarAdMetadata request, com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler handler);
}
