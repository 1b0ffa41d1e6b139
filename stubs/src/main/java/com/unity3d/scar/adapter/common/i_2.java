// Smallest type for an obfuscated Unity SCAR name (com.unity3d.scar.adapter.common.i_2, the SCAR
// adapter base) that the code extends; it exists in no library.
package com.unity3d.scar.adapter.common;

import java.util.HashMap;
import java.util.Map;

public abstract class i_2 {
    /** The signal collector. */
    public Object a;
    /** Loaded ads by query id. */
    public final Map<String, Object> b = new HashMap<>();
    /** The error handler. */
    public final c d;

    public i_2(c handler) {
        this.d = handler;
    }

    /** Loads an interstitial for the request. */
    public abstract void a(android.content.Context context, scar.ScarAdMetadata request, com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler handler);

    /** Loads a rewarded ad for the request. */
    public abstract void b(android.content.Context context, scar.ScarAdMetadata request, com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler handler);
}
