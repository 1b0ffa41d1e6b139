// Stand-in for Google Mobile Ads' legacy rewarded ad (com.google.android.gms.ads.rewarded.RewardedAd):
// a load succeeds unless MobileAds.failLoads; show reports opened, the reward, then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) { }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.post(() -> {
            loaded = !MobileAds.failLoads;
            if (loaded) callback.onRewardedAdLoaded();
            else callback.onRewardedAdFailedToLoad(MobileAds.noFill());
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            // No ad is shown: the reward and the close follow opened at once, with nobody
            // watching.
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() { });
            callback.onRewardedAdClosed();
        });
    }
}
