/*
 * Collects query signals for lists of interstitial and rewarded ad unit ids and reports them to a
 * SignalsHandler as one JSON string. Each id is counted up on a CompletionCounter, gets a
 * query-info generation, and gets a QueryEntry in the static cache shared by all instances.
 * QueryInfoCallback fills that entry and counts down. ReportTask is attached to the counter as its
 * callback and builds the result from the cached entries.
 */
package ads.signal;

import android.content.Context;

import shared.MapHolder;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import providers.SignalProvider;
import sync.CompletionCounter;

public final class SignalCollector implements SignalProvider {
    /**
     * Every constructor reassigns this, so all instances use the holder passed in most recently.
     */
    public static MapHolder cache;

    public SignalCollector(MapHolder cache) {
        SignalCollector.cache = cache;
    }

    @Override
    public final void collectSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalsHandler signalsHandler) {
        CompletionCounter completionCounter = new CompletionCounter();

        for (String interstitialId : interstitialIds) {
            completionCounter.increment();
            requestQueryInfo(context, interstitialId, AdFormat.INTERSTITIAL, completionCounter);
        }

        for (String rewardedId : rewardedIds) {
            completionCounter.increment();
            requestQueryInfo(context, rewardedId, AdFormat.REWARDED, completionCounter);
        }

        // The task is attached only after all requests are issued; if nothing is pending at that
        // point, for example with two empty id arrays, it runs right here.
        ReportTask runnable = new ReportTask(signalsHandler);
        completionCounter.callback = runnable;
        if (completionCounter.pending <= 0) {
            runnable.run();
        }
    }

    public final void requestQueryInfo(Context context, String adUnitId, AdFormat format, CompletionCounter completionCounter) {
        AdRequest request = (new AdRequest.Builder()).build();
        QueryEntry entry = new QueryEntry(adUnitId);
        QueryInfoCallback callback = new QueryInfoCallback(entry, completionCounter, 0);
        // Keyed by ad unit id, so a repeated id replaces the earlier entry, though both requests
        // still count on the counter.
        cache.entries.put(adUnitId, entry);
        QueryInfo.generate(context, format, request, callback);
    }

    public final class ReportTask implements Runnable {

        public final SignalsHandler handler;

        public ReportTask(SignalsHandler signalsHandler) {
            this.handler = signalsHandler;
        }

        @Override
        public final void run() {
            HashMap<String, String> signals = new HashMap<>();
            String error = null;
            // Every entry in the cache is read, and the cast assumes each value is a QueryEntry.
            for (Map.Entry item : (Set<Map.Entry>) cache.entries().entrySet()) {
                QueryEntry entry = (QueryEntry) item.getValue();
                // A failed id gets no key, so when every request fails the map stays empty and
                // the error is reported.
                if (entry.queryInfo != null) signals.put(entry.queryId, entry.queryInfo.getQuery());
                // The last error met in iteration order wins. Example: if id A succeeds and id B
                // fails, the result is {"A": query} passed to onSignalsCollected, and the error is
                // dropped.
                if (entry.error != null) error = entry.error;
            }

            if (signals.size() > 0) {
                String jsonSignal = (new JSONObject(signals)).toString();
                handler.onSignalsCollected(jsonSignal);
            } else {
                if (error == null) {
                    handler.onSignalsCollected("");
                } else {
                    handler.onSignalsCollectionFailed(error);
                }

            }
        }
    }
}
