/*
 * Builds interstitial and rewarded loaders for SCAR ad requests and starts them on the UI thread.
 * The constructor creates one MapHolder and gives it to a SignalCollector, which becomes the base
 * class's signalCollector. The load methods read from that same holder, looking up each request's
 * QueryEntry by queryId. Each loader is stored in loadedAds by its runnable once it reports
 * success.
 */
package app.ads.scar;

import android.content.Context;

import shared.MapHolder;

import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.ScarInterstitialAdapter;
import scaradapters.ScarRewardedAdapter;
import scar.ScarAdMetadata;
import ads.signal.QueryEntry;
import ads.signal.SignalCollector;
import threading.FragmentKt;

public final class ScarAdsAdapter extends ScarAdapterBase {
    /**
     * This is the same store the SignalCollector writes to, so the load methods see whatever
     * entries it recorded for a query id.
     */
    public final MapHolder cache;

    public ScarAdsAdapter(AdsErrorHandler handler) {
        super(handler);
        MapHolder storage = new MapHolder(1);
        this.cache = storage;
        signalCollector = new SignalCollector(storage);
    }

    @Override
    public final void loadInterstitialAd(Context context, ScarAdMetadata adRequest, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // The adapter is built on the caller's thread, but load() runs only later, when the
        // runnable executes on the UI thread.
        ScarInterstitialAdapter scarInterstitialAdapter = new ScarInterstitialAdapter(context, (QueryEntry) this.cache.entries.get(adRequest.queryId), adRequest, errorHandler, scarInterstitialAdHandler);
        FragmentKt.runOnUiThread(new InterstitialLoadRunnable(this, scarInterstitialAdapter, adRequest));
    }

    @Override
    public final void loadRewardedAd(Context context, ScarAdMetadata adRequest, ScarRewardedAdHandler scarRewardedAdHandler) {
        // This mirrors the interstitial path: the lookup uses the same holder and id, and loading
        // is deferred to the UI thread.
        ScarRewardedAdapter scarRewardedAdapter = new ScarRewardedAdapter(context, (QueryEntry) this.cache.entries.get(adRequest.queryId), adRequest, errorHandler, scarRewardedAdHandler);
        FragmentKt.runOnUiThread(new RewardedLoadRunnable(this, scarRewardedAdapter, adRequest));
    }
}
