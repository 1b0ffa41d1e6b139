/*
 * Starts a rewarded ad load when run, and when the loader reports success it stores that loader in
 * the owner's loadedAds under the request's queryId, so the ready ad can be looked up by that id.
 * ScarAdsAdapter builds it and posts it to the UI thread.
 */
package app.ads.scar;

import scaradapters.ScarRewardedAdapter;
import scar.ScarAdMetadata;
import scar.ScarLoadListener;

public final class RewardedLoadRunnable implements Runnable {
    public final ScarAdMetadata adRequest;
    public final ScarRewardedAdapter loader;
    public final ScarAdsAdapter owner;

    public RewardedLoadRunnable(ScarAdsAdapter owner, ScarRewardedAdapter loader, ScarAdMetadata adRequest) {
        this.owner = owner;
        this.loader = loader;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        // Only onAdLoaded is overridden, so nothing is stored by this listener when a load does
        // not succeed.
        this.loader.load(new ScarLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Keep the loaded ad under its query id
                RewardedLoadRunnable.this.owner.loadedAds.put(RewardedLoadRunnable.this.adRequest.queryId, RewardedLoadRunnable.this.loader);
            }
        });
    }
}
