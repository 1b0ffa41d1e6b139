// Stand-in for Unity Ads SCAR (com.unity3d.services.ads.gmascar.handlers.SignalsHandler): receives
// the collected signals.
package com.unity3d.services.ads.gmascar.handlers;

public interface SignalsHandler {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
