/*
 * Starts an interstitial ad load when run, and when the loader reports success it stores that same
 * loader in the owner's loadedAds under the request's queryId, so the ready ad can later be found
 * by that id. ScarAdsAdapter builds it and posts it to the UI thread.
 */
package app.ads.scar;

import ads.scar.ScarInterstitialAdapter;
import scar.ScarAdMetadata;
import scar.ScarLoadListener;

public final class InterstitialLoadRunnable implements Runnable {
    public final ScarAdMetadata adRequest;
    public final ScarInterstitialAdapter loader;
    public final ScarAdsAdapter owner;

    public InterstitialLoadRunnable(ScarAdsAdapter owner, ScarInterstitialAdapter loader, ScarAdMetadata adRequest) {
        this.owner = owner;
        this.loader = loader;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        // Only onAdLoaded is overridden here, so this listener stores nothing when a load does not
        // succeed.
        this.loader.load(new ScarLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Keep the loaded ad under its query id
                InterstitialLoadRunnable.this.owner.loadedAds.put(InterstitialLoadRunnable.this.adRequest.queryId, InterstitialLoadRunnable.this.loader);
            }
        });
    }
}
