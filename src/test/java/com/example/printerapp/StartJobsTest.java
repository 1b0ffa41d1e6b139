/*
 * Drives the app's start-up screens under Robolectric against a local EngineServer stub. The tests
 * cover the splash with its terms checkbox and kept config, launch counting, a purchaser's
 * restart, the privacy and terms links, the main screen's dashboard and drawer, deep links and
 * broadcasts, the app-open ad, launch prompts, permission-gated actions, the exit screen and the
 * tutorial. The tests share process-wide state through static fields in AppConfig, AdsConfig,
 * LaunchHelper and ProductCatalog and through the default SharedPreferences. So setUp resets what
 * must look fresh, and tearDown undoes what later tests would otherwise inherit. The splash and
 * main helpers build an activity and then run the main looper for a second, so posted work settles
 * before any assertion.
 */
package com.example.printerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.example.printerapp.engine.TransLaunchFullAdsActivity;
import com.example.printerapp.ui.activities.MainActivity;
import com.example.printerapp.ui.activities.SplashActivity;
import com.example.printerapp.ui.activities.TutorialActivity;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;

import adloader.AdOptions;
import ads.AnalyticsTracker;
import app.ads2.AppOpenAdManager;
import app.config.AdsConfig;
import app.config.LaunchHelper;
import appdata.ProductCatalog;
import config.AppConfig;
import engine.app.ScreensJobsTest;
import engine.app.exitapp.ExitAdsActivity;
import engine.app.inapp.BillingListActivityNew;
import stubs.server.EngineServer;

/** The start of the program: splash, consent and caching, the main screen, deep links, prompts, tutorial, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * A new server is started for each test and closed after it; tests edit its master text and
     * its failing list to steer what the app receives.
     */
    private EngineServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        server = EngineServer.start();
        // exitType is static and one test assigns it, so every test starts from null.
        AppConfig.exitType = null;
        // FileProvider keeps each authority's roots for the process; every test has its own files dir
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // as in a new process, no config has been read yet
        AppConfig.privacyPolicyUrl = AppConfig.termsUrl = null;
    }

    @After
    public void tearDown() {
        server.close();
        // The purchase state and catalog that a test fills are static, so they are reset here
        // before the next test reads them.
        AppConfig.proStatus = false;
        ProductCatalog.instance.products.clear();
        // later test classes start MainActivity too: no launch prompt, no app-open ad
        AppConfig.launchPrompts = null;
        LaunchHelper.appOpenId = null;
    }

    /** The config kept from the last run, as the splash reads it. */
    private void keep(String config) {
        // The stored value is JSON whose data field is the Base64 of the config text, matching the
        // format the splash reads. commit writes synchronously, so the value is in place before
        // the activity starts.
        prefs.edit().putString("_ads_response_3",
                "{\"data\":\"" + Base64.getEncoder().encodeToString(config.getBytes()) + "\"}").commit();
    }

    private static void idle() {
        // Advancing the paused main looper by one second runs the posted work and any delayed task
        // due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private SplashActivity splash(Intent intent) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void splashStartNeedsTermsThenOpensLaunchScreenWithClickExtras() {
        // the config kept from the last run names a full ad, which the splash caches
        keep("{\"LaunchHelper\":{\"adList\":[{\"networkName\":\"FULL_ADS_APPLOVIN_MAX\",\"id\":\"f1\"}]}}");
        // These click extras must reach the next screen unchanged once Start is accepted.
        SplashActivity activity = splash(new Intent(app, SplashActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "dashboard_text"));
        // with the full ad cached, the splash's wait ends with Start and the terms row shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(activity.prefsHelper.isFullAdsLoaded);
        View start = activity.findViewById(R.id.layoutStart);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(activity.findViewById(R.id.privacy_checkbox).isShown());
        assertEquals("Terms of Service", ((TextView) activity.findViewById(R.id.tvTerms)).getText().toString());
        // While the checkbox is unticked, Start only shows the accept-terms toast and starts no
        // activity.
        start.performClick();
        assertEquals(app.getString(R.string.please_accept_the_terms_and_conditions), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((CheckBox) activity.findViewById(R.id.privacy_checkbox)).setChecked(true);
        start.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("dashboard_text", next.getStringExtra("click_value"));
        // The first-time preference is stored as the text "false", not as a boolean.
        assertEquals("false", prefs.getString("getFirsttimeString1", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentThenCachingRunsOncePerLaunch() {
        SplashActivity first = splash(new Intent(app, SplashActivity.class));
        // The splash records its own class name and counts launches. The stored count reads "2"
        // after the first splash and "3" after the second, while AdsConfig.launchCount is 1 after
        // the first.
        assertEquals(SplashActivity.class.getName(), prefs.getString("SplashName", null));
        assertEquals("2", prefs.getString("_applaunch_count_3", null));
        assertEquals(1, AdsConfig.launchCount);
        // By the end of the first second, the ad holder must contain exactly one child view, and
        // the UI handler must exist.
        assertEquals(1, first.getBinding().adsHolder.getChildCount());
        assertNotNull(first.uiHandler);
        first.finish();
        splash(new Intent(app, SplashActivity.class));
        assertEquals("3", prefs.getString("_applaunch_count_3", null));
    }

    @Test
    public void fallbackOpensTheNextScreenWithoutAFullAd() {
        SplashActivity activity = splash(new Intent(app, SplashActivity.class));
        // With no kept config naming a full ad, seven more seconds are enough for the splash to
        // move on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPurchasersRestartGoesOnToTheMainScreenWithNoAd() {
        // The catalog is seeded with both product ids before the billing page opens; then
        // remove_ads is granted as an in-app purchase.
        ScreensJobsTest.catalog(new String[] {"remove_ads", "pro"});
        BillingListActivityNew page = Robolectric.buildActivity(BillingListActivityNew.class).setup().get();
        idle();
        BillingClient.grantPurchaseForTest("remove_ads", "inapp");
        // "Purchase successful": OK restarts the app from its splash
        ((ViewGroup) ((ViewGroup) page.purchasedDialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The restart intent that the billing page started is given to a new splash, which must go
        // straight to MainActivity.
        SplashActivity splash = splash(shadowOf(page).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        ViewGroup banner = (ViewGroup) ((ViewGroup) splash.getBinding().adsHolder.getChildAt(0)).getChildAt(0);
        // An empty banner view group shows that no ad view was added for the purchaser.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void privacyAndTermsLinksOpenWithTheBundledConfigAndWithTheServersMaster() {
        // Both passes must open the same two links: the first with the server's failing list set,
        // the second with the master kept from the server in place.
        server.failing.add(1);
        for (int launch = 0; launch < 2; launch++) {
            SplashActivity splash = splash(new Intent(app, SplashActivity.class));
            splash.findViewById(R.id.tvPrivacy).performClick();
            assertEquals("https://example.com/privacy", shadowOf(splash).getNextStartedActivity().getDataString());
            splash.findViewById(R.id.tvTerms).performClick();
            assertEquals("https://example.com/terms", shadowOf(splash).getNextStartedActivity().getDataString());
            splash.finish();
            // the next launch, in a new process, reads the master the server sent last time
            AppConfig.privacyPolicyUrl = AppConfig.termsUrl = null;
            keep(server.master);
        }
    }

    private MainActivity main(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the drawer's slide: views are not drawn here, so its scroll is driven by hand. */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms frames, 960 ms in all, are enough for the drawer's open or close animation;
        // each computeScroll call advances its scroller by one frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer, taps the row and lets the drawer close; returns what the row started. */
    private static Intent row(MainActivity activity, int id) {
        activity.findViewById(R.id.iv_nav_hamburger).performClick();
        settle(activity.drawerLayout);
        // Checking that the drawer is open before the tap makes a hamburger tap that misses fail
        // here, not at a later assertion.
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.findViewById(id).performClick();
        settle(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainShowsDashboardAndDrawerRowsActAndClose() throws Exception {
        // Four one-page PDFs in DocFiles act as the saved prints that the dashboard must count.
        File docs = new File(app.getFilesDir(), "DocFiles");
        docs.mkdirs();
        for (int i = 0; i < 4; i++) {
            try (PDDocument pdf = new PDDocument()) {
                pdf.addPage(new PDPage());
                pdf.save(new File(docs, "print" + i + ".pdf"));
            }
        }
        // The master is kept and a splash is run first, so the main screen starts with a config
        // already read.
        keep(server.master);
        splash(new Intent(app, SplashActivity.class)).finish();
        MainActivity activity = main(new Intent(app, MainActivity.class));
        RecyclerView options = activity.findViewById(R.id.rv_options);
        assertEquals(5, options.getAdapter().getItemCount());
        // the recent prints come from the saved PDFs, loaded off the main thread
        TextView total = activity.findViewById(R.id.tv_total_prints);
        // Up to 300 rounds of a 10 ms sleep and a looper drain, about 3 seconds, until the text
        // contains "4"; the exact wording is checked right after.
        for (int i = 0; i < 300 && !total.getText().toString().contains("4"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.total_prints, 4), total.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_view_all).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_history).getVisibility());
        // Each row must open its target and leave the drawer closed; the privacy and terms rows
        // must give the same addresses as the splash links.
        assertEquals("https://example.com/privacy", row(activity, R.id.menuprivacy).getDataString());
        assertEquals("https://example.com/terms", row(activity, R.id.menuterms).getDataString());
        assertEquals(TutorialActivity.class.getName(), row(activity, R.id.menuInfo).getComponent().getClassName());
    }

    @Test
    public void deepLinksReachTheirScreens() {
        // A deeplink click with dashboard_text must land on the text destination as soon as the
        // screen is set up.
        MainActivity activity = main(new Intent(app, MainActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "dashboard_text"));
        NavController nav = activity.getNavController();
        assertEquals(R.id.navigation_text, nav.getCurrentDestination().getId());
        // the exit screens' broadcast reaches a main screen started without click extras
        MainActivity plain = main(new Intent(app, MainActivity.class));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("Exit_Mapper_For_App")
                .putExtra("click_type", "deeplink").putExtra("click_value", "dashboard_mail"));
        // The broadcast is handled through the main looper, so the looper is drained before the
        // destination is read.
        idle();
        assertEquals(R.id.navigation_email, plain.getNavController().getCurrentDestination().getId());
        // a push's url and gcm_* clicks act once the start-up tasks are done
        MainActivity url = main(new Intent(app, MainActivity.class)
                .putExtra("click_type", "url").putExtra("click_value", "https://example.com/offer"));
        assertEquals("https://example.com/offer", shadowOf(url).getNextStartedActivity().getDataString());
        assertTrue(started(main(new Intent(app, MainActivity.class).putExtra("click_type", "deeplink")
                .putExtra("click_value", "gcm_removeads")), BillingListActivityNew.class));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        // the platform creates the manifest's providers as the app starts; Robolectric on first use
        app.getContentResolver().getType(Uri.parse("content://" + app.getPackageName() + ".lifecycle-process"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The ad id is set only once the activity is up; the explicit requestAds call then loads
        // the ad, which must be ready after a second.
        LaunchHelper.appOpenId = "open";
        AnalyticsTracker.getInstance().requestAds(main.get(), new AdOptions());
        idle();
        assertTrue(AppOpenAdManager.instance.appOpenAd.isReady());
        // Stopping and restarting counts as the app coming back; showing the ad uses it up, so it
        // is no longer ready.
        main.pause().stop();
        idle();
        main.restart().start();
        assertFalse(AppOpenAdManager.instance.appOpenAd.isReady());
    }

    /** Whether the screen was started (all started intents are taken). */
    private boolean started(Activity activity, Class<?> screen) {
        boolean found = false;
        // Intents with no component, such as view intents, are skipped by the null check, and |=
        // keeps draining the list after a match.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    @Test
    public void startupPromptShowsOnItsLaunchCountOnlyAndNeverForAPurchaser() {
        // the start-up tasks run once the in-app update check has no update to offer
        AppConfig.LaunchPrompt prompt = new AppConfig.LaunchPrompt();
        // The prompt opens the billing page at launch 4: launch 4 must start it, launch 5 must
        // not, and launch 4 for a pro user must not.
        prompt.removeAds = "4";
        AppConfig.launchPrompts = new ArrayList<>(Collections.singletonList(prompt));
        AdsConfig.launchCount = 4;
        MainActivity shown = main(new Intent(app, MainActivity.class));
        assertTrue(started(shown, BillingListActivityNew.class));
        AdsConfig.launchCount = 5;
        MainActivity other = main(new Intent(app, MainActivity.class));
        assertFalse(started(other, BillingListActivityNew.class));
        AdsConfig.launchCount = 4;
        AppConfig.proStatus = true;
        MainActivity purchaser = main(new Intent(app, MainActivity.class));
        assertFalse(started(purchaser, BillingListActivityNew.class));
    }

    @Test
    public void blockedActionsWaitForTheirPermissionThenRun() throws InterruptedException {
        // Starting on the gallery deep link without the media permission must stay on the
        // dashboard and request READ_MEDIA_IMAGES.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "dashboard_gallery")).setup();
        idle();
        MainActivity activity = controller.get();
        NavController nav = activity.getNavController();
        assertEquals(R.id.navigation_dashboard, nav.getCurrentDestination().getId());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Pausing and resuming after the grant lets the activity run the navigation it held back.
        controller.pause().resume();
        idle();
        assertEquals(R.id.navigation_gallery, nav.getCurrentDestination().getId());
        // the toolbar's Up
        assertTrue(activity.onSupportNavigateUp());
        idle();
        // the scan button asks for the camera; once granted the capture opens, and its photo leads to the scan screen
        activity.findViewById(R.id.tv_scan).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        // The capture is started for a result; returning RESULT_OK with null data must still lead
        // to the scan screen.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The step to the scan screen arrives later through the main looper, so this polls for
        // about 3 seconds, as the dashboard test does.
        for (int i = 0; i < 300 && nav.getCurrentDestination().getId() != R.id.navigation_scan; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.id.navigation_scan, nav.getCurrentDestination().getId());
    }

    @Test
    public void backOnDashboardOpensTheConfiguredExitScreen() {
        AppConfig.exitType = "exit_type_4";
        // the main screen asks the server for the config too; its answer must not race the one set here
        server.master = server.master.replace("exit_type_2", "exit_type_4");
        MainActivity activity = main(new Intent(app, MainActivity.class));
        // Back on the dashboard must open ExitAdsActivity and pass the configured type as
        // ExitPageType.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("exit_type_4", next.getStringExtra("ExitPageType"));
    }

    @Test
    public void tutorialPagesWithContinueSkipReturns399BackReturns499() {
        // Continue moves one page at a time. The loop checks pages 1 to 3 and that each page's
        // title has been laid out with a width.
        TutorialActivity t = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager2 pager = t.findViewById(R.id.view_pager);
        TextView cont = t.findViewById(R.id.tv_continue);
        for (int i = 1; i < 4; i++) {
            cont.performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(t.findViewById(R.id.tv_title).getWidth() > 0);
        }
        // On the last page, Continue's label changes to done.
        assertEquals(app.getString(R.string.done), cont.getText().toString());
        t.findViewById(R.id.tv_skip).performClick();
        // Skip finishes the tutorial with result code 399.
        assertEquals(399, shadowOf(t).getResultCode());
        assertTrue(t.isFinishing());
        // once seen, the tutorial offers the back arrow instead of Skip
        TutorialActivity again = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_skip).getVisibility());
        again.findViewById(R.id.iv_back_arrow).performClick();
        // The back arrow finishes with result code 499 instead.
        assertEquals(499, shadowOf(again).getResultCode());
    }
}
