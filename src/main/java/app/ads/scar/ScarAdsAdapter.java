package app.ads.scar;

import android.content.Context;

import androidx.lifecycle.u_2;

import com.unity3d.scar.adapter.common.c;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.ScarInterstitialAdapter;
import scaradapters.ScarRewardedAdapter;
import scar.ScarAdMetadata;
import ads.signal.QueryEntry;
import ads.signal.SignalCollector;
import threading.FragmentKt;

/**
 * Builds interstitial and rewarded loaders from the query entry stored under the request's query
 * id, and starts their loads on the UI thread.
 */
public final class ScarAdsAdapter extends i_2 {
    public final u_2 cache;

    public ScarAdsAdapter(c handler) {
        super(handler);
        // One storage object backs both cache and the signal collector, so the entries collected
        // there are the ones the load methods look up.
        u_2 storage = new u_2(1);
        this.cache = storage;
        a = new SignalCollector(storage);
    }

    @Override
    public final void a(Context context, ScarAdMetadata adRequest, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        ScarInterstitialAdapter scarInterstitialAdapter = new ScarInterstitialAdapter(context, (QueryEntry) this.cache.a.get(adRequest.queryId), adRequest, d, scarInterstitialAdHandler);
        // The load is posted to the UI thread. The loader is only kept once it reports loaded.
        FragmentKt.runOnUiThread(new InterstitialLoadRunnable(this, scarInterstitialAdapter, adRequest));
    }

    @Override
    public final void b(Context context, ScarAdMetadata adRequest, ScarRewardedAdHandler scarRewardedAdHandler) {
        ScarRewardedAdapter scarRewardedAdapter = new ScarRewardedAdapter(context, (QueryEntry) this.cache.a.get(adRequest.queryId), adRequest, d, scarRewardedAdHandler);
        FragmentKt.runOnUiThread(new RewardedLoadRunnable(this, scarRewardedAdapter, adRequest));
    }
}
