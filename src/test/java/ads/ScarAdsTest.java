/*
 * Checks the SCAR ads adapter and signal collectors against the stub Google Mobile Ads SDK,
 * recording every callback on one shared list so the order of events can be asserted. The first
 * test walks an adapter through signal collection, an interstitial load, a rewarded load, a
 * rewarded show and a failed reload. The second makes every load fail and checks that each
 * collector reports exactly once. MobileAds.failLoads is static, so tearDown switches it back off.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import shared.MapHolder;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.scar.ScarAdsAdapter;
import providers.SignalProvider;
import scar.ScarAd;
import scar.ScarAdMetadata;

@RunWith(RobolectricTestRunner.class)
public class ScarAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** The caller's handlers: every event they hear, in order. */
    private final class Handlers implements ScarInterstitialAdHandler, ScarRewardedAdHandler, SignalsHandler {
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdFailedToLoad(int errorCode, String errorMessage) { events.add("failed " + errorMessage); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdOpened() { events.add("opened"); }
        public void onUserEarnedReward() { events.add("reward"); }
        public void onSignalsCollected(String signals) { events.add("signals " + signals); }
        public void onSignalsCollectionFailed(String error) { events.add("signals failed " + error); }
    }

    @After
    public void tearDown() {
        MobileAds.failLoads = false;
    }

    /**
     * Each request's queryId doubles as the key under which the adapter stores the loaded ad, and
     * the unit id is derived from it: "i1" gives "unit-i1".
     */
    private static ScarAdMetadata request(String queryId) {
        ScarAdMetadata metadata = new ScarAdMetadata();
        metadata.queryId = queryId;
        metadata.adUnitId = "unit-" + queryId;
        return metadata;
    }

    @Test
    public void loadsShowsAndFailuresReachTheCallersHandlers() {
        Handlers handlers = new Handlers();
        // The adapter's own error listener also writes to events, so the final assertion proves no
        // error reached it on these paths.
        ScarAdsAdapter adapter = new ScarAdsAdapter(error -> events.add("error " + error.message));
        ((SignalProvider) adapter.signalCollector).collectSignals(context, new String[] {"i1"}, new String[] {"r1"}, handlers);
        shadowOf(Looper.getMainLooper()).idle();
        // Signals for i1 and r1 come back as one string starting with a brace. It is removed so
        // the remaining events are just the ad callbacks.
        assertTrue(events.remove(0).startsWith("signals {"));
        adapter.loadInterstitialAd(context, request("i1"), handlers);
        adapter.loadRewardedAd(context, request("r1"), handlers);
        shadowOf(Looper.getMainLooper()).idle();
        ((ScarAd) adapter.loadedAds.get("r1")).show(null);
        shadowOf(Looper.getMainLooper()).idle();
        MobileAds.failLoads = true;
        // Reloading after failLoads is switched on sends the stub's "No fill." message to
        // onAdFailedToLoad.
        adapter.loadInterstitialAd(context, request("i1"), handlers);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "loaded", "opened", "reward", "closed", "failed No fill."), events);
    }

    @Test
    public void signalsThatAllFailReportTheError() {
        MobileAds.failLoads = true;
        Handlers handlers = new Handlers();
        new ads.signal.SignalCollector(new MapHolder()).collectSignals(context, new String[] {"i1"}, new String[] {"r1"}, handlers);
        // This collector gets no rewarded ids yet still reports exactly one failure, as the first
        // one does with two placements.
        new app.brasator.SignalCollector(new MapHolder()).collectSignals(context, new String[] {"i1"}, new String[0], handlers);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("signals failed No fill.", "signals failed No fill."), events);
    }
}
