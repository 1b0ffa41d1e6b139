// Stand-in for Unity Ads SCAR
// (com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler): receives the
// interstitial's events.
package com.unity3d.services.ads.gmascar.handlers;

import com.unity3d.scar.adapter.common.AdEventListener;

public interface ScarInterstitialAdHandler extends AdEventListener {
}
