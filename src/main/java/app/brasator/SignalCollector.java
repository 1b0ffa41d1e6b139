/*
 * Gathers ad query signals for interstitial and rewarded ad units and reports them once to a
 * SignalsHandler. Each ad unit gets a SignalEntry in the static entryStore, keyed by its id, and
 * an asynchronous QueryInfo.generate request whose callback holds that entry and a shared
 * CompletionCounter. The counter's callback is a SignalDispatcher, which reads the entries and
 * reports either a JSON object of query strings or an error.
 */
package app.brasator;

import android.content.Context;

import shared.MapHolder;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import sync.CompletionCounter;

import ads.signal.QueryInfoCallback;

import providers.SignalProvider;

import org.json.JSONObject;

public final class SignalCollector implements SignalProvider {
    /**
     * Static, so each constructor call replaces the store that every instance's requests and
     * dispatchers use.
     */
    public static MapHolder entryStore;
    public static Map<String, String> signalMap;

    public SignalCollector(MapHolder store) {
        entryStore = store;
    }

    @Override // providers.SignalProvider
    public final void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler signalsHandler) {
        CompletionCounter counter = new CompletionCounter();
        for (String str : interstitialAdUnitIds) {
            // An ad unit id listed twice is counted twice, but its store entry is overwritten by
            // the second request.
            counter.increment();
            requestSignal(context, str, AdFormat.INTERSTITIAL, counter);
        }

        for (String str : rewardedAdUnitIds) {
            counter.increment();
            requestSignal(context, str, AdFormat.REWARDED, counter);
        }

        Runnable dispatcher = new SignalDispatcher(signalsHandler);
        counter.callback = dispatcher;

        // Nothing pending: report right away
        if (counter.pending <= 0) {
            dispatcher.run();
        }


    }

    public final void requestSignal(Context context, String str, AdFormat adFormat, CompletionCounter completionCounter) {
        AdRequest build = new AdRequest.Builder().build();
        SignalEntry entry = new SignalEntry(str);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(entry, completionCounter, 2);
        // The entry is stored before generate starts, so it is present when the dispatcher reads
        // the store.
        entryStore.entries.put(str, entry);
        QueryInfo.generate(context, adFormat, build, queryInfoCallback);
    }


    public final class SignalDispatcher implements Runnable {
        public final SignalsHandler handler;

        public SignalDispatcher(SignalsHandler signalsHandler) {
            this.handler = signalsHandler;
        }

        @Override
        public final void run() {
            signalMap = new HashMap();

            String lastError = null;
            // Reads every entry in the store, not only those from this call; when several carry
            // errors, the last one met in iteration order is kept.
            for (Map.Entry entry : (Set<Map.Entry>) entryStore.entries().entrySet()) {
                SignalEntry value = (SignalEntry) entry.getValue();
                Map<String, String> map = signalMap;
                String adUnitId = value.adUnitId;
                QueryInfo queryInfo = value.queryInfo;
                // Only an entry with a QueryInfo is added, so a map of failed requests stays empty
                // and their error is reported.
                if (queryInfo != null) {
                    map.put(adUnitId, queryInfo.getQuery());
                }
                String error = value.error;

                if (error != null) {
                    lastError = error;
                }

            }
            // Any success wins over errors: unit A with query q1 and unit B with error e give
            // {"A":"q1"}, and e is dropped; no queries and no error give an empty string.
            if (signalMap.size() > 0) {
                this.handler.onSignalsCollected(new JSONObject(signalMap).toString());
            } else if (lastError == null) {
                this.handler.onSignalsCollected("");
            } else {
                this.handler.onSignalsCollectionFailed(lastError);
            }

        }
    }

}
