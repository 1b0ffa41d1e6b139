/*
 * Drives the app's ad facade, the shared AnalyticsTracker, end to end against stub ad SDKs and a
 * local EngineServer. It covers banner and full-screen waterfalls, native and in-house ads,
 * app-open ads, the purchase that switches ads off, and listeners given null collaborators. The
 * stub SDKs fail on demand through static failLoads flags, and the static LaunchHelper lists set
 * the waterfall order. Each test therefore arranges static state, calls the tracker, then idles
 * the main looper until the asynchronous result lands. The tracker and managers are process-wide
 * singletons, so that static state is wiped before and after every test.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.example.printerapp.engine.TransLaunchFullAdsActivity;
import com.example.printerapp.ui.activities.MainActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import adloader.AdOptions;
import app.adconfig.AdItem;
import app.garlarix.BillingHandler;
import app.garlarix.ProductDetailsFetcher;
import appdata.ProductCatalog;
import appdata.ProductItem;
import billingapi.ProductQuery;
import app.ads.AppOpenAdsHandler;
import app.ads2.AppLovinAdsManager;
import app.ads2.AppOpenAdManager;
import app.ads2.AppnextAdListener;
import ads.banner.AdType;
import ads.banner.Counter;
import app.config.LaunchHelper;
import config.AppConfig;
import engine.app.EngineActivityCallback;
import engine.app.ui.MapperActivity;
import stubs.server.EngineServer;

@RunWith(RobolectricTestRunner.class)
public class FacadeJobsTest {
    private Activity activity;
    private EngineServer server;
    /**
     * A process-wide singleton: the same object serves every test, which is why the static state
     * it reads is reset around each one.
     */
    private final AnalyticsTracker tracker = AnalyticsTracker.getInstance();

    @Before
    public void setUp() throws Exception {
        // Closed in tearDown; tests edit its inhouse response and read the request types it
        // records.
        server = EngineServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the manager singletons makes later getInstance calls start fresh, so an
        // interstitial or app-open ad loaded by an earlier test can't satisfy this one's
        // assertions.
        AppLovinAdsManager.instance = null;
        AppOpenAdManager.instance = null;
        // Run on both sides of each test, so no subscription flag, failure switch or waterfall
        // entry leaks in either direction.
        reset();
    }

    @After
    public void tearDown() {
        server.close();
        reset();
    }

    /**
     * Every subscription flag goes false so the ad code treats the user as free, and every failure
     * switch goes off so each stub network fills unless a test says otherwise.
     */
    private static void reset() {
        AppLovinSdk.failLoads = false;
        AudienceNetworkAds.failLoads = false;
        MobileAds.failLoads = false;
        AppConfig.proStatus = AppConfig.weeklyStatus = AppConfig.monthlyStatus = false;
        AppConfig.quarterlyStatus = AppConfig.halfYearlyStatus = AppConfig.yearlyStatus = false;
        ProductCatalog.instance.products.clear();
        LaunchHelper.bannerList.clear();
        LaunchHelper.adList.clear();
    }

    /**
     * Builds one waterfall entry: the networkName string selects which stub SDK serves it, and id
     * is its unit id.
     */
    private static AdItem item(String network, String id) {
        AdItem item = new AdItem();
        item.networkName = network;
        item.id = id;
        return item;
    }

    /**
     * Polls up to 500 rounds of idling the main looper and then sleeping 10 ms, roughly five
     * seconds, because SDK callbacks are posted back to the main looper. The final assert fails
     * the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A banner may arrive wrapped in a BannerContainer; this unwraps one level so assertions see
     * the SDK's own view.
     */
    private static View shown(ViewGroup holder) {
        View view = holder.getChildAt(0);
        return view instanceof BannerContainer ? ((BannerContainer) view).getChildAt(0) : view;
    }

    @Test
    public void bannerWaterfallFillsFromTheFirstNetworkThatLoadsAndHidesWhenAllFail() throws Exception {
        // The waterfall tries entries in list order, MAX first and Facebook second.
        LaunchHelper.bannerList.addAll(Arrays.asList(item("ApplovinMax_Mediation_Banner_Rect", "max"),
                item("Facebook_Banner_Rectangle", "fb")));
        ViewGroup first = (ViewGroup) tracker.getBannerView(activity, "MAIN_ACTIVITY_MAIN");
        await(() -> first.getChildCount() > 0);
        // With nothing failing, the first entry, MAX, fills the holder.
        assertTrue(shown(first) instanceof MaxAdView);

        // The failure switches are read at load time, so flipping one between calls changes which
        // network serves the next banner.
        AppLovinSdk.failLoads = true;
        ViewGroup second = (ViewGroup) tracker.getBannerView(activity, "TEXT_FRAGMENT");
        await(() -> second.getChildCount() > 0);
        assertTrue(shown(second) instanceof com.facebook.ads.AdView);

        AudienceNetworkAds.failLoads = true;
        ViewGroup none = (ViewGroup) tracker.getBannerView(activity, "TEXT_FRAGMENT");
        // When every entry fails, the holder is hidden with GONE rather than left as an empty gap,
        // and no view is added.
        await(() -> none.getVisibility() == View.GONE);
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void launchFullAdShowsThenContinuesToMain() throws Exception {
        LaunchHelper.adList.add(item("FULL_ADS_APPLOVIN_MAX", "full"));
        TransLaunchFullAdsActivity launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class).setup().get();
        // The launch screen finishes itself once the full-screen ad is done, and the next activity
        // it started must be MainActivity.
        await(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // every entry failing also continues
        AppLovinSdk.failLoads = true;
        // Inserted at the head, the ADMOB entry is tried before the now-failing MAX one.
        LaunchHelper.adList.add(0, item("FULL_ADS_ADMOB", "none"));
        TransLaunchFullAdsActivity failed = Robolectric.buildActivity(TransLaunchFullAdsActivity.class).setup().get();
        await(failed::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        boolean[] continued = {false};
        // Calling the facade directly must also run the continuation after a failed waterfall, or
        // the caller would stall.
        tracker.showFullAds(activity, "handleLaunchCache", () -> continued[0] = true);
        await(() -> continued[0]);
    }

    @Test
    public void facebookFullAdShowsElseTheWaterfallMovesOn() throws Exception {
        LaunchHelper.adList.addAll(Arrays.asList(item("FULL_ADS_FACEBOOK", "fb"), item("FULL_ADS_APPLOVIN_MAX", "full")));
        boolean[] continued = {false, false};
        tracker.showFullAds(activity, "handleLaunchCache", () -> continued[0] = true);
        await(() -> continued[0]);
        // Facebook served the first call, so the waterfall never reached the MAX entry and no
        // interstitial was loaded there.
        assertNull(AppLovinAdsManager.getInstance().interstitialAd);
        AudienceNetworkAds.failLoads = true;
        tracker.showFullAds(activity, "handleLaunchCache", () -> continued[1] = true);
        await(() -> continued[1]);
        // With Facebook failing, the second call falls through to MAX, which leaves its
        // interstitial on the manager.
        assertNotNull(AppLovinAdsManager.getInstance().interstitialAd);
    }

    @Test
    public void nativeAdFillsItsContainer() throws Exception {
        // The native placement reads its unit id from LaunchHelper.admobNativeId rather than from
        // the waterfall lists.
        LaunchHelper.admobNativeId = "native";
        ViewGroup holder = (ViewGroup) tracker.createAdView(activity, "SCAN_FRAGMENT");
        await(() -> holder.getChildCount() > 0);
        // The native ad sits two levels down: the holder's first child is a container whose first
        // child is the NativeAdView.
        assertTrue(((ViewGroup) holder.getChildAt(0)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void inhouseAdShowsTheServersAdAndATapOpensItsTarget() throws Exception {
        // An in-house entry needs no unit id; its content is fetched from the EngineServer.
        LaunchHelper.bannerList.add(item("Inhouse_Banner_Rectangle", ""));
        ViewGroup holder = (ViewGroup) tracker.getBannerView(activity, "MAIN_ACTIVITY_MAIN");
        await(() -> holder.getChildCount() > 0);
        ViewGroup ad = (ViewGroup) shown(holder);
        assertTrue(ad.getChildAt(0) instanceof ImageView);
        // the picture is set once the banner is on screen
        activity.setContentView(holder);
        await(() -> ((ImageView) ad.getChildAt(0)).getDrawable() != null);
        // A tap on an image-type in-house ad opens the server's redirect URL with ACTION_VIEW.
        ad.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://adhub.example/offer", open.getDataString());

        // Rewriting the served JSON turns the ad into a deeplink type whose deeplinkQuery replaces
        // the redirect URL, so the next banner fetched takes the other click path.
        server.inhouse = server.inhouse.replace("\"image\"", "\"deeplink\"")
                .replace("redirectUrl\":\"https://adhub.example/offer", "deeplinkQuery\":\"gcm_removeads");
        ViewGroup deep = (ViewGroup) tracker.getBannerView(activity, "MAIN_ACTIVITY_MAIN");
        await(() -> deep.getChildCount() > 0);
        shown(deep).performClick();
        Intent mapper = shadowOf(activity).getNextStartedActivity();
        // A deeplink tap starts MapperActivity and passes the query as the click_value extra.
        assertEquals(MapperActivity.class.getName(), mapper.getComponent().getClassName());
        assertEquals("gcm_removeads", mapper.getStringExtra("click_value"));
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessSwitchedOff() throws Exception {
        LaunchHelper.appOpenId = "open";
        // requestAds loads the app-open ad with the id set in LaunchHelper.appOpenId.
        tracker.requestAds(activity, new AdOptions());
        await(() -> AppOpenAdManager.instance.appOpenAd.isReady());
        EngineActivityCallback foreground = new EngineActivityCallback();
        // The callback learns the current activity from onActivityStarted, and ON_START then
        // stands for the app returning to the foreground.
        foreground.onActivityStarted(activity);
        AppOpenAdsHandler.adsEnabled = false; // the app itself left for the camera
        foreground.onStateChanged(null, Lifecycle.Event.ON_START);
        // With adsEnabled off, the first return is skipped and the ad stays ready.
        assertTrue(AppOpenAdManager.instance.appOpenAd.isReady());
        foreground.onStateChanged(null, Lifecycle.Event.ON_START);
        // The switch suppresses only that one return: the next ON_START shows the ad and consumes
        // it.
        assertFalse(AppOpenAdManager.instance.appOpenAd.isReady());
        // After the ad is shown, a fresh app-open ad is loaded and becomes ready again.
        await(() -> AppOpenAdManager.instance.appOpenAd != null && AppOpenAdManager.instance.appOpenAd.isReady());
    }

    @Test
    public void purchaseStopsEveryAd() throws Exception {
        ProductItem plan = new ProductItem();
        plan.productId = "remove_ads";
        plan.plan = "pro";
        ProductCatalog.instance.products.add(plan);
        ProductQuery.Item.Builder product = new ProductQuery.Item.Builder();
        product.productId = "remove_ads";
        product.productType = "inapp";
        // Fetches details for the single in-app product that the catalog maps to the "pro" plan.
        // The test then waits for the granted purchase to raise AppConfig.proStatus.
        new ProductDetailsFetcher(activity, new BillingHandler(activity)).fetch("inapp", new ArrayList<>(Arrays.asList(product.build())), true);
        BillingClient.grantPurchaseForTest("remove_ads", "inapp");
        await(() -> AppConfig.proStatus);
        // Every ad source is now configured as it would be for a free user, so anything that
        // appears below would mean proStatus was ignored.
        LaunchHelper.bannerList.add(item("Inhouse_Banner_Rectangle", ""));
        LaunchHelper.adList.add(item("FULL_ADS_APPLOVIN_MAX", "full"));
        LaunchHelper.admobNativeId = "native";
        LaunchHelper.appOpenId = "open";
        ViewGroup banner = (ViewGroup) tracker.getBannerView(activity, "MAIN_ACTIVITY_MAIN");
        ViewGroup nativeAd = (ViewGroup) tracker.createAdView(activity, "SCAN_FRAGMENT");
        boolean[] continued = {false};
        tracker.showFullAds(activity, "handleLaunchCache", () -> continued[0] = true);
        tracker.requestAds(activity, new AdOptions());
        AnalyticsTracker.showCrossPromotion(activity);
        TransLaunchFullAdsActivity launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class).setup().get();
        // A fixed 30 rounds of idling, about 300 ms, replace await here. The assertions check that
        // things did not happen, so there is no condition to wait for.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Even with ads off, the full-ads continuation runs and the launch screen finishes, so the
        // app still moves on.
        assertTrue(continued[0]);
        assertTrue(launch.isFinishing());
        assertEquals(0, banner.getChildCount());
        assertEquals(0, nativeAd.getChildCount());
        assertNull(AppLovinAdsManager.getInstance().interstitialAd);
        // Once the user is pro, the app-open manager is never even created.
        assertNull(AppOpenAdManager.instance);
        assertFalse(server.types().contains(6));
    }

    @Test
    public void listenersWithoutACallbackOrAViewOutliveAFailure() {
        // an Appnext native ad without a title, heard by nobody
        new AppnextAdListener(null, activity, null).onAdLoaded(null, null);
        // the last banner network fails for a listener with no view to hide
        LaunchHelper.bannerList.add(item("Admob_Banner_Rectangle", "b1"));
        // The counter starts at zero. The failing listener bumps it once, handling the failure for
        // this placement even though it has no view to hide.
        Counter counter = new Counter();
        new BannerRectListener(activity, null, tracker, counter, "MAIN_ACTIVITY_MAIN", false).onAdFailed(AdType.ADS_ADMOB, "no fill");
        assertEquals(1, counter.count);
    }
}
