/*
 * Robolectric tests that drive EngineServices and its request classes against a local EngineServer
 * stub, then check the default preferences and the config statics. Each test starts with a fresh
 * server and a cleared AppConfig.exitType, because statics filled from a master reply otherwise
 * carry over between tests. Requests are told apart by the type numbers the server records: 4
 * version, 1 master, 2 push-token registration, 5 referral and 7 topics. Asynchronous work is
 * awaited by pumping the main looper.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.AdsConfig;
import app.config.LaunchHelper;
import appdata.ProductCatalog;
import appinfo.AppInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import callback.RequestCallback;
import config.AppConfig;
import gcm.GcmRequest;
import stubs.server.EngineServer;

@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
    private Context context;
    private SharedPreferences prefs;
    private EngineServer server;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application, whose default preferences the engine also uses.
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        server = EngineServer.start();
        // Cleared so that an exitType left by an earlier test cannot satisfy a later assertion.
        AppConfig.exitType = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Pumps the main looper and sleeps 10 ms up to 1000 times, about 10 seconds, stopping early
     * once done holds, and fails if it still does not hold.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a reply in the stored master format, with the JSON's bytes in Base64 under data, the
     * same form in which the server's master reply is kept.
     */
    private static String envelope(String json) {
        return "{\"data\":\"" + Base64.getEncoder().encodeToString(json.getBytes()) + "\"}";
    }

    @Test
    public void offlineStartParsesCachedElseBundledConfig() {
        boolean[] told = {false};
        // An offline start with nothing stored applies the bundled default, whose exitType is
        // exit_type_1, and calls the callback.
        new EngineServices(context).initServices(false, () -> told[0] = true);
        assertEquals("exit_type_1", AppConfig.exitType);
        assertTrue(told[0]);
        // Once a reply is stored, an offline start applies it instead of the default.
        prefs.edit().putString("_ads_response_3", envelope("{\"AppConfig\":{\"exitType\":\"exit_type_5\"}}")).commit();
        new EngineServices(context).initServices(false, () -> { });
        assertEquals("exit_type_5", AppConfig.exitType);
    }

    @Test
    public void onlineStartAsksVersionThenMasterAndKeepsIt() throws Exception {
        // Three sections: plain statics in AppConfig, a list in LaunchHelper and a nested object
        // in ProductCatalog, all filled by field name.
        server.master = "{\"AppConfig\":{\"exitType\":\"exit_type_4\",\"proStatus\":true},"
                + "\"LaunchHelper\":{\"bannerList\":[{\"networkName\":\"Admob_Banner_Rectangle\",\"id\":\"b1\"}]},"
                + "\"ProductCatalog\":{\"instance\":{\"products\":[{\"productId\":\"p1\",\"plan\":\"pro\"}]}}}";
        new EngineServices(context).initServices(true, null);
        await(() -> "exit_type_4".equals(AppConfig.exitType));
        // An online start asks for the version first and then for the master config.
        assertEquals(Arrays.asList(4, 1), server.types());
        assertEquals("Admob_Banner_Rectangle", LaunchHelper.bannerList.get(0).networkName);
        assertEquals("pro", ProductCatalog.instance.products.get(0).plan);
        // The reply is stored exactly as the server sent it, not decrypted.
        assertEquals(envelope(server.master), prefs.getString("_ads_response_3", "NA"));
        // the server's config never sets a purchase flag
        assertFalse(AppConfig.hasPurchased(context));
    }

    @Test
    public void serverErrorFallsBackToStoredThenBundled() throws Exception {
        // Only the master request fails, so the stored exit_type_6 reply is applied.
        server.failing.add(1);
        prefs.edit().putString("_ads_response_3", envelope("{\"AppConfig\":{\"exitType\":\"exit_type_6\"}}")).commit();
        new EngineServices(context).initServices(true, null);
        await(() -> "exit_type_6".equals(AppConfig.exitType));
        // Now the version request fails too and nothing is stored, so only the bundled default
        // remains.
        server.failing.add(4);
        prefs.edit().remove("_ads_response_3").commit();
        new EngineServices(context).initServices(true, null);
        await(() -> "exit_type_1".equals(AppConfig.exitType));
    }

    @Test
    public void pushTokenRegistrationSendsDeviceFieldsAndRecordsIt() throws Exception {
        // A static launch count, which the registration payload must carry as the string "7".
        AdsConfig.launchCount = 7;
        GcmRequest request = new GcmRequest(context, new GcmResponseHandler(new EngineServices(context)), 2);
        request.executor.gcmId = "token-1";
        // With a token set, the request is ready to run.
        assertTrue(request.canExecute());
        request.executor.execute(request.requestUrl, request.requestParams, new RequestCallback());
        await(() -> prefs.getBoolean("_gcm_registration_3", false));
        EngineServer.Received sent = server.received.get(0);
        assertEquals(2, sent.type);
        assertEquals("token-1", sent.payload.get("gcmid").getAsString());
        // the one launch count reaches the server
        assertEquals("7", sent.payload.get("launchcount").getAsString());
        assertEquals(AppInfo.getVersion(context), sent.payload.get("version").getAsString());
        // The version is stored as an int, so the version string must be numeric for this to
        // match.
        assertEquals(AppInfo.getVersion(context), String.valueOf(prefs.getInt("key_app_version_3", 0)));
        assertEquals(AppInfo.getDeviceName(), prefs.getString("key_device_name_3", ""));
    }

    @Test
    public void topicsSubscribedThenRegisteredOnceUnderTheVersionTopic() throws Exception {
        // as MainActivity.runStartupTasks on a first start
        EngineServices engine = new EngineServices(context);
        // Fills the topic fields: a general topic plus one named after the app version.
        engine.appVersion = "AV_" + AppInfo.getVersion(context);
        engine.allTopics = new ArrayList<>(Arrays.asList("all", engine.appVersion));
        engine.subscribedTopics = new ArrayList<>();
        for (String topic : engine.allTopics) {
            // Each topic gets its own TopicSubscribeListener, which leads to the single
            // registration checked below.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeListener(engine, topic));
        }
        await(() -> prefs.getBoolean("_register_all_topics", false));
        // One type-7 request covers all topics, not one request per topic.
        assertEquals(Arrays.asList(7), server.types());
        // Index 1 holds the version topic, the second entry of allTopics.
        assertEquals(engine.appVersion, server.received.get(0).payload.getAsJsonArray("app_topics")
                .get(1).getAsJsonObject().get("topicName").getAsString());
        // what MainActivity compares on the next start: the same version skips the topics
        assertEquals("AV_" + AppInfo.getVersion(context), prefs.getString("key_topic_app_ver", ""));
        assertTrue(prefs.getBoolean("allsubscribeTopic", false));
    }

    @Test
    public void installReferrerIsReportedOnceAndRecorded() throws Exception {
        // Makes the Play Store's install-referrer service resolvable, installed and bound to a
        // local stub, so the referrer client can connect under Robolectric.
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        ComponentName playStore = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        bind.setComponent(playStore);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = playStore.getPackageName();
        resolve.serviceInfo.name = playStore.getClassName();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(bind, resolve);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(context.getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(playStore,
                new IGetInstallReferrerService.Stub() {
                    // The stub's reply carries only the referrer string.
                    @Override
                    public Bundle c(Bundle args) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", "utm_source=test");
                        return details;
                    }
                });
        EngineServices engine = new EngineServices(context);
        // An online start also reports the referrer, which sets the registered flag.
        engine.initServices(true, null);
        await(() -> prefs.getBoolean("_referal_register_3", false));
        // A second report after registration must not send another referral request.
        EngineServices.sendReferral(engine);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> types = server.types();
        // Exactly one referral request, carrying the stub's referrer.
        assertEquals(1, Collections.frequency(types, 5));
        assertEquals("utm_source=test", server.received.get(types.indexOf(5)).payload.get("referrer").getAsString());
    }

    @Test
    public void failedRegistrationsStayPendingAndABadMasterFallsBackToStoredElseBundled() throws Exception {
        // Registration and referral requests fail, while earlier state says the token was
        // registered and a referrer id is known.
        server.failing.addAll(Arrays.asList(2, 5));
        prefs.edit().putBoolean("_gcm_registration_3", true).putString("key_referrerId_3", "utm_source=test").commit();
        EngineServices engine = new EngineServices(context);
        GcmRequest request = new GcmRequest(context, new GcmResponseHandler(engine), 2);
        request.executor.gcmId = "token-1";
        request.executor.execute(request.requestUrl, request.requestParams, new RequestCallback());
        EngineServices.sendReferral(engine);
        // A failed registration clears the earlier true flag; the wait also lasts until both
        // requests reach the server.
        await(() -> !prefs.getBoolean("_gcm_registration_3", true) && server.types().size() == 2);
        assertFalse(prefs.getBoolean("_referal_register_3", false));
        // A master reply that is an incomplete JSON object cannot be parsed, so with nothing
        // stored the bundled default is applied and then stored.
        server.master = "{\"AppConfig\":";
        new EngineServices(context).initServices(true, null);
        await(() -> "exit_type_1".equals(AppConfig.exitType));
        assertEquals(new AdsConfig(context).getDefaultResponse(), prefs.getString("_ads_response_3", "NA"));
        // a stored server config stands and stays stored
        String stored = envelope("{\"AppConfig\":{\"exitType\":\"exit_type_6\"}}");
        prefs.edit().putString("_ads_response_3", stored).commit();
        new EngineServices(context).initServices(true, null);
        await(() -> "exit_type_6".equals(AppConfig.exitType));
        // The stored reply is rewritten unchanged after it is applied.
        assertEquals(stored, prefs.getString("_ads_response_3", "NA"));
    }

    @Test
    public void emptyReferralAndVersionAnswersKeepTheReferralPendingAndFallBack() {
        EngineServices engine = new EngineServices(context);
        prefs.edit().putBoolean("_referal_register_3", true).commit();
        // An empty referral answer counts as not registered and clears the flag.
        new ReferralResponseHandler(engine).onSuccess(5, "");
        assertFalse(prefs.getBoolean("_referal_register_3", true));
        // An empty version answer falls back to the bundled default, because nothing is stored.
        new ReferrerResponseHandler(engine).onSuccess(4, "");
        assertEquals("exit_type_1", AppConfig.exitType);
    }
}
