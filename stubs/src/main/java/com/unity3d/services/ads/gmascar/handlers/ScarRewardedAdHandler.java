// Stand-in for Unity Ads SCAR (com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler).
package com.unity3d.services.ads.gmascar.handlers;

public interface ScarRewardedAdHandler {
}
