/*
 * Robolectric UI tests of the purchase page, the two exit screens, the notification trampoline
 * MapperActivity, LaunchIntentMapper's deep links, and the rate and update dialogs. setUp puts the
 * monthly plan first in the catalogue, so row 0 of the purchase list is p_month and row 1 is
 * p_pro. tearDown marks both products unowned and resets the static LaunchHelper fields, which
 * would otherwise carry game URLs, settings and exit entries into the next test. Clicks are made
 * by finding buttons through their visible text with button, and started activities and dialogs
 * are read back from Robolectric's shadows.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.android.billingclient.api.BillingClient;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import ads.AnalyticsTracker;
import ads.LaunchIntentMapper;
import app.config.LaunchHelper;
import app.garlarix.InAppBillingManager;
import appdata.AdFreeStatus;
import engine.app.exitapp.ExitAdsActivity;
import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.inapp.BillingListActivityNew;
import engine.app.ui.MapperActivity;
import exitconfig.ExitAdsConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreensUiTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The order of the plans decides the row order of the list; the row indices below depend
        // on it.
        ScreensJobsTest.catalog(new String[] {"p_month", "monthly"}, new String[] {"p_pro", "pro"});
    }

    @After
    public void tearDown() {
        InAppBillingManager.setOwned(Arrays.asList("p_pro", "p_month"), false);
        LaunchHelper.gameUrl = LaunchHelper.gameUrlOpenMode = LaunchHelper.dashboardSettings = null;
        LaunchHelper.exitAds = new ArrayList<>();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(BillingListActivityNew page, int position) {
        // A RecyclerView only binds view holders during layout, so each call measures and lays out
        // the list at 1000 by 2000 to get a row that reflects the current adapter state.
        page.planList.measure(0, 0);
        page.planList.layout(0, 0, 1000, 2000);
        return page.planList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A depth-first search for a Button whose text equals the given text exactly; it returns null
     * when no such button exists.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) return (Button) child;
            if (child instanceof ViewGroup && button((ViewGroup) child, text) != null) return button((ViewGroup) child, text);
        }
        return null;
    }

    @Test
    public void purchasePageListsPricesAndShowsAGrantedPlanActive() {
        BillingListActivityNew page = Robolectric.buildActivity(BillingListActivityNew.class).setup().get();
        idle();
        assertEquals(2, page.plans.size());
        // Row 0 shows the price the billing client reports and the product id p_month as its
        // title.
        assertEquals("$0.99 USD", ((TextView) row(page, 0).findViewById(R.id.tv_price_pro)).getText().toString());
        assertEquals("p_month", ((TextView) row(page, 0).findViewById(R.id.tv_pro_title)).getText().toString());
        // Before any purchase, neither row shows the active badge.
        for (int i = 0; i < 2; i++) assertEquals(View.GONE, row(page, i).findViewById(R.id.btn_active).getVisibility());
        assertFalse(AdFreeStatus.isActive(context));
        // the store's sheet closes unpaid: nothing is granted
        button((ViewGroup) page.findViewById(android.R.id.content), "Continue").performClick();
        idle();
        assertFalse(AdFreeStatus.isActive(context));
        // Granting the subscription through the billing client marks row 0 active, turns ad-free
        // on, and opens the page's purchased dialog.
        BillingClient.grantPurchaseForTest("p_month", "subs");
        idle();
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.btn_active).getVisibility());
        assertTrue(AdFreeStatus.isActive(context));
        assertTrue(page.purchasedDialog.isShowing());
        // a page opened later reads the plan owned: active, without the purchase dialog
        BillingListActivityNew later = Robolectric.buildActivity(BillingListActivityNew.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, row(later, 0).findViewById(R.id.btn_active).getVisibility());
        assertEquals(null, later.purchasedDialog);
        // the owned plan is not offered again; a subscriber may still pick the one-time pro plan
        row(page, 0).performClick();
        assertEquals("You are already a premium member", ShadowToast.getTextOfLatestToast());
        row(page, 1).performClick();
        assertEquals(1, page.selected);
    }

    @Test
    public void exitDialogOpensTheGameUrlExitsOrDismisses() {
        // dashboardSettings is read for its #-separated view type, which sets the custom tab's
        // toolbar.
        LaunchHelper.gameUrl = "https://games.example/play";
        LaunchHelper.dashboardSettings = "x#1";
        for (String mode : new String[] {"open_with_custom_tab", "open_with_chrome"}) {
            LaunchHelper.gameUrlOpenMode = mode;
            ExitAdsType2Activity exit = Robolectric.buildActivity(ExitAdsType2Activity.class,
                    new Intent(context, ExitAdsType2Activity.class).putExtra("ExitPageType", "exit_type_2")).setup().get();
            // The "Play games" button opens the game URL with ACTION_VIEW in both open modes.
            button((ViewGroup) exit.dialog.findViewById(android.R.id.content), "Play games").performClick();
            Intent open = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(LaunchHelper.gameUrl, open.getDataString());
            // Only the custom-tab mode adds a custom tabs session extra, so the Chrome mode opens
            // a plain browser view intent.
            assertEquals(mode.endsWith("custom_tab"), open.hasExtra("android.support.customtabs.extra.SESSION"));
            if (mode.endsWith("custom_tab")) {
                // view type "1" of dashboardSettings: the dark primary toolbar
                assertEquals(context.getColor(R.color.colorPrimaryDark) | 0xff000000, open.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
            }
        }
        // Without the ExitPageType extra the dialog still shows Cancel and Exit.
        ExitAdsType2Activity exit = Robolectric.buildActivity(ExitAdsType2Activity.class).setup().get();
        button((ViewGroup) exit.dialog.findViewById(android.R.id.content), "Cancel").performClick();
        idle();
        // Cancel dismisses the dialog and finishes the activity as well, once the looper has run.
        assertFalse(exit.dialog.isShowing());
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(ExitAdsType2Activity.class).setup().get();
        button((ViewGroup) exit.dialog.findViewById(android.R.id.content), "Exit").performClick();
        // Exit finishes the activity directly, with no looper turn needed.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenEntriesOpenTheirLinkAndRunTheirAction() {
        ExitAdsConfig entry = new ExitAdsConfig();
        entry.title = "More games";
        entry.url = "https://more.example";
        entry.action = "rate";
        ExitAdsConfig link = new ExitAdsConfig();
        link.url = "https://link.example";
        link.action = "url";
        // The exit screen builds one view per entry; the first entry's view opens its url when
        // tapped.
        LaunchHelper.exitAds = new ArrayList<>(Arrays.asList(entry, link));
        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class,
                new Intent(context, ExitAdsActivity.class).putExtra("ExitPageType", "exit_type_4")).setup().get();
        exit.screen.getChildAt(0).performClick();
        assertEquals("https://more.example", shadowOf(exit).getNextStartedActivity().getDataString());
        // The action buttons are labelled with the action strings "url" and "rate" themselves.
        button(exit.screen, "url").performClick();
        assertEquals("https://link.example", shadowOf(exit).getNextStartedActivity().getDataString());
        button(exit.screen, "rate").performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // "Later" dismisses the rate dialog but leaves the exit screen open.
        button((ViewGroup) rate.findViewById(android.R.id.content), "Later").performClick();
        assertFalse(rate.isShowing());
        assertFalse(exit.isFinishing());
        button((ViewGroup) exit.findViewById(android.R.id.content), "Exit").performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void notificationClickRoutesThroughMapperActivity() {
        // The stored class names are the targets MapperActivity starts for splash-bound and
        // dashboard-bound deep links.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SplashName", "splash.Start")
                .putString("DashboardName", "main.Dashboard").commit();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 7 is posted first so the test can prove that tapping it cancels it through
        // keynotiId.
        manager.notify(7, new NotificationCompat.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        String[][] routes = {{"gcm_shareapp", "splash.Start"}, {"gcm_applaunch", "main.Dashboard"}};
        for (String[] route : routes) {
            Intent tap = new Intent(context, MapperActivity.class).putExtra("click_type", "deeplink")
                    .putExtra("click_value", route[0]).putExtra("keynotiId", 7);
            // Only create() is run: the trampoline starts its target and finishes during onCreate.
            MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, tap).create().get();
            Intent next = shadowOf(mapper).getNextStartedActivity();
            assertEquals(route[1], next.getComponent().getClassName());
            // The click value is forwarded to the target, so that screen can act on it again.
            assertEquals(route[0], next.getStringExtra("click_value"));
            // the trampoline closes on both routes
            assertTrue(mapper.isFinishing());
        }
        // After the two taps, notification 7 has been cancelled, leaving the manager empty.
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * Runs LaunchIntentMapper on a plain activity whose intent carries the click extras, and
     * returns the activity it started, or null if none was started.
     */
    private Intent mapped(String type, String value) {
        Activity act = Robolectric.buildActivity(Activity.class, new Intent().putExtra("click_type", type).putExtra("click_value", value)).setup().get();
        new LaunchIntentMapper(AnalyticsTracker.getInstance(), act).run();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void eachDeepLinkReachesItsTarget() {
        String store = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        // gcm_rateapp opens the app's store listing, whose URL is built from the package name.
        assertEquals(store, mapped("deeplink", "gcm_rateapp").getDataString());
        assertEquals(BillingListActivityNew.class.getName(), mapped("deeplink", "gcm_removeads").getComponent().getClassName());
        // Share and feedback are wrapped in choosers; the real intent sits in the chooser's
        // EXTRA_INTENT, and the share text includes the listing URL.
        Intent share = mapped("deeplink", "gcm_shareapp").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        Intent feedback = mapped("deeplink", "gcm_feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertTrue(mapped("deeplink", "gcm_moreapp").getDataString().startsWith("https://play.google.com/store/search"));
        // A forced update starts nothing and shows an AlertDialog instead.
        assertEquals(null, mapped("deeplink", "gcm_force_appUpdate"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        Intent url = mapped("url", "https://news.example/a");
        assertEquals("https://news.example/a", url.getDataString());
        // A "url" click opens the link in a custom tab, which is why it carries a toolbar colour.
        assertTrue(url.hasExtra("android.support.customtabs.extra.TOOLBAR_COLOR"));
    }

    @Test
    public void rateAndUpdatePromptsOfTheMainScreen() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // "Rate now" closes the dialog and opens the listing for this package.
        LaunchIntentMapper.showRateDialog(false, main);
        Dialog rate = ShadowDialog.getLatestDialog();
        button((ViewGroup) rate.findViewById(android.R.id.content), "Rate now").performClick();
        assertFalse(rate.isShowing());
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("id=" + context.getPackageName()));
        LaunchIntentMapper.showUpdateDialog(main, "A new version", false);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version", shadowOf(update).getMessage().toString());
        // The negative button dismisses the update dialog once the looper has run; the message is
        // shown exactly as it was passed.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(update.isShowing());
        // The app version is read from the activity's package info and must not be null.
        assertNotNull(LaunchIntentMapper.getAppVersion(main));
    }
}
