// Stand-in for Unity Ads SCAR (com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler):
// receives the rewarded ad's events.
package com.unity3d.services.ads.gmascar.handlers;

import com.unity3d.scar.adapter.common.e_2;

public interface ScarRewardedAdHandler extends e_2 {
    void onUserEarnedReward();
}
