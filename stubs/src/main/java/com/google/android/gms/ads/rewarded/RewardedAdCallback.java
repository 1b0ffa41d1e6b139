// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAdCallback).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() { }

    public void onRewardedAdClosed() { }

    public void onUserEarnedReward(RewardItem reward) { }
}
