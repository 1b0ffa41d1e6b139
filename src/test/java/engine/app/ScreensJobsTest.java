/*
 * Robolectric tests of the startup billing check and of the About Us value screens. setUp installs
 * a fresh ProductCatalog with a one-time pro plan and a monthly subscription, and tearDown marks
 * both products unowned through InAppBillingManager so that ownership does not leak into later
 * tests. One test fetches product details for both product types with nothing owned, then grants
 * the subscription. The other stores a server config response and opens both values from the About
 * Us page through ShowValueDialog and PrintActivity. catalog is public and static so that
 * ScreensUiTest builds its catalogue the same way.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import app.garlarix.BillingHandler;
import app.garlarix.InAppBillingManager;
import app.garlarix.ProductDetailsFetcher;
import appdata.AdFreeStatus;
import appdata.ProductCatalog;
import appdata.ProductItem;
import billingapi.ProductQuery;
import config.AppConfig;
import engine.app.ui.AboutUsActivity;
import engine.app.ui.PrintActivity;
import engine.app.ui.ShowValueDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        catalog(new String[] {"p_pro", "pro"}, new String[] {"p_month", "monthly"});
    }

    /** A fresh catalogue of these plans (product id, plan), as the master config lists them. */
    public static void catalog(String[]... plans) {
        // Replacing the static instance drops products that earlier tests added; the order of the
        // plans is the order of the catalogue.
        ProductCatalog.instance = new ProductCatalog();
        for (String[] p : plans) {
            ProductItem item = new ProductItem();
            item.productId = p[0];
            item.plan = p[1];
            ProductCatalog.instance.products.add(item);
        }
    }

    @After
    public void tearDown() {
        InAppBillingManager.setOwned(Arrays.asList("p_pro", "p_month"), false);
    }

    /**
     * Builds a one-item query list typed as ArrayList of Object, which is the form fetch takes.
     */
    private static ArrayList<Object> items(String id, String type) {
        ProductQuery.Item.Builder builder = new ProductQuery.Item.Builder();
        builder.productId = id;
        builder.productType = type;
        return new ArrayList<>(Arrays.asList(builder.build()));
    }

    @Test
    public void startupBillingCheckRevokesUnownedAndKeepsGrantedPlans() {
        // as CallbackAdapter.startCaching: an earlier start's flag is re-derived from the store
        AppConfig.proStatus = true;
        BillingHandler handler = new BillingHandler(Robolectric.buildActivity(Activity.class).setup().get());
        // Each fetch, with the flag set, checks the store for its product type; nothing is owned
        // yet.
        new ProductDetailsFetcher(handler.context, handler).fetch("inapp", items("p_pro", "inapp"), true);
        new ProductDetailsFetcher(handler.context, handler).fetch("subs", items("p_month", "subs"), true);
        // With neither product owned, the pro flag set before the check is revoked and ad-free is
        // off.
        assertFalse(AdFreeStatus.isActive(context));
        // Granting the subscription sets the monthly flag only, and that alone turns ad-free on.
        BillingClient.grantPurchaseForTest("p_month", "subs");
        assertTrue(AppConfig.monthlyStatus);
        assertFalse(AppConfig.proStatus);
        assertTrue(AdFreeStatus.isActive(context));
    }

    @Test
    public void aboutUsShowsTheBundledAndTheServerValues() {
        String server = "{\"AppConfig\":{\"exitType\":\"exit_type_5\"}}";
        // The stored response carries the server config Base64-encoded under "data", the form the
        // app keeps its last fetched config in.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("_ads_response_3", "{\"data\":\"" + Base64.getEncoder().encodeToString(server.getBytes()) + "\"}").commit();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 1", about.versionView.getText().toString());
        String[] shown = new String[2];
        int[] buttons = {R.id.show_asset_value, R.id.show_server_value};
        // Each pass taps the version text, which opens a ShowValueDialog. The first button shown
        // is the bundled value, the second the server value.
        for (int i = 0; i < 2; i++) {
            about.versionView.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShowValueDialog);
            dialog.findViewById(buttons[i]).performClick();
            // A choice closes the dialog and starts PrintActivity with show_value 1 for the
            // bundled value or 2 for the server value.
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(about).getNextStartedActivity();
            assertEquals(i + 1, next.getIntExtra("show_value", 0));
            shown[i] = Robolectric.buildActivity(PrintActivity.class, next).setup().get().valueView.getText().toString();
        }
        // The server value is shown as the decoded JSON, character for character.
        assertEquals(server, shown[1]);
        // the bundled config, decoded
        assertTrue(shown[0].startsWith("{\"AppConfig\":{\"exitType\":\"exit_type_1\""));
    }
}
