// Stand-in for Unity Ads SCAR (com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler):
// receives the rewarded ad's events.
package com.unity3d.services.ads.gmascar.handlers;

import com.unity3d.scar.adapter.common.AdEventListener;

public interface ScarRewardedAdHandler extends AdEventListener {
    void onUserEarnedReward();
}
