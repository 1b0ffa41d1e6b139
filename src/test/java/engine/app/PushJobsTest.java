/*
 * Robolectric tests of push handling in MyFirebaseMessagingService against EngineServer. A push
 * carries only a reqid; the service sends requests to the server, and the server's reply decides
 * what happens next. A reply can post a notification at once, schedule one through an alarm, or
 * refresh AppConfig from the master config. Token and topic registrations go through the same
 * server. server.types() and server.received record the requests in order, and await idles the
 * main looper, where the replies are delivered, until a condition holds.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import ads.EngineServices;
import config.AppConfig;
import engine.app.receiver.FirebaseAlarmReceiver;
import engine.app.receiver.TopicAlarmReceiver;
import stubs.server.EngineServer;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Context context;
    private SharedPreferences prefs;
    private EngineServer server;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        server = EngineServer.start();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // AppConfig.exitType is static and outlives a test, so clearing it keeps a wait for a new
        // value from passing on a stale one.
        AppConfig.exitType = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Tries up to 1000 times, 10 ms apart (about 10 seconds), then asserts so that a timeout fails
     * the test.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void push(String reqid) {
        Bundle data = new Bundle();
        data.putString("reqid", reqid);
        // The message holds nothing but reqid; the title, text and click target all come from the
        // server's reply.
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * The reply fields "b" and "title" are what each test varies; the message is always "text of "
     * plus the title, and the click always deep-links to gcm_rateapp.
     */
    private void serve(String type, String title) {
        server.notification.addProperty("b", type);
        server.notification.addProperty("title", title);
        server.notification.addProperty("message", "text of " + title);
        server.notification.addProperty("click_type", "deeplink");
        server.notification.addProperty("click_value", "gcm_rateapp");
    }

    /** The notification posted under reqid; its tap opens MapperActivity with the click extras. */
    private Notification posted(String reqid) throws InterruptedException {
        // A notification is posted under the hash code of its reqid, so the id can be predicted
        // from the push.
        await(() -> shadowOf(notifications).getNotification(reqid.hashCode()) != null);
        Notification n = shadowOf(notifications).getNotification(reqid.hashCode());
        assertEquals("text of " + n.extras.getString(Notification.EXTRA_TITLE), n.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a trampoline into MapperActivity that carries the click extras and
        // the notification id, so the tap can route the user and then cancel the notification.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("engine.app.ui.MapperActivity", tap.getComponent().getClassName());
        assertEquals("deeplink", tap.getStringExtra("click_type"));
        assertEquals("gcm_rateapp", tap.getStringExtra("click_value"));
        assertEquals(reqid.hashCode(), tap.getIntExtra("keynotiId", 0));
        // Posting must also have created the channel the notification names.
        assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
        return n;
    }

    @Test
    public void masterUpdatePushRefreshesConfigElseFallsBackToStored() throws Exception {
        server.notification.addProperty("b", "master_update");
        // The master reply sets exitType, so a changed exitType shows the master config was
        // fetched and applied.
        server.master = "{\"AppConfig\":{\"exitType\":\"exit_type_3\"}}";
        push("m1");
        await(() -> "exit_type_3".equals(AppConfig.exitType));
        // The push leads to a type 3 request carrying reqid m1, followed by a type 1 request.
        assertEquals(Arrays.asList(3, 1), server.types());
        assertEquals("m1", server.received.get(0).payload.get("reqid").getAsString());
        // From here on, type 1 requests fail, so the next master_update push cannot fetch the
        // config.
        server.failing.add(1);
        // The stored response wraps Base64-encoded config JSON under "data"; it sets exitType to
        // exit_type_6.
        prefs.edit().putString("_ads_response_3", "{\"data\":\""
                + Base64.getEncoder().encodeToString("{\"AppConfig\":{\"exitType\":\"exit_type_6\"}}".getBytes()) + "\"}").commit();
        push("m2");
        // When the fetch fails, the config is read from that stored response instead.
        await(() -> "exit_type_6".equals(AppConfig.exitType));
    }

    @Test
    public void eachNotificationTypeIsPosted() throws Exception {
        // Types 1 to 3 are posted as soon as the reply arrives, each carrying the title that was
        // served.
        for (String type : new String[] {"type1", "type2", "type3"}) {
            serve(type, "title " + type);
            push("n-" + type);
            assertEquals("title " + type, posted("n-" + type).extras.getString(Notification.EXTRA_TITLE));
        }
        // type4 and type5 are posted at 15:00 and 17:00, by the Firebase alarm
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        String[][] timed = {{"type4", "15"}, {"type5", "17"}};
        for (String[] t : timed) {
            serve(t[0], "title " + t[0]);
            push("n-" + t[0]);
            // The service records the reqid under key_fcm_noti_id before it schedules the alarm,
            // so this wait also means the alarm exists.
            await(() -> ("n-" + t[0]).equals(prefs.getString("key_fcm_noti_id", "")));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // The alarm's trigger time, read in the local time zone, falls at the expected hour of
            // the day.
            assertEquals(Integer.parseInt(t[1]), at.get(Calendar.HOUR_OF_DAY));
            // Nothing is posted until the alarm fires.
            assertNull(shadowOf(notifications).getNotification(("n-" + t[0]).hashCode()));
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(FirebaseAlarmReceiver.class.getName(), fired.getComponent().getClassName());
            // The test fires the alarm by running its receiver directly with the saved intent; the
            // receiver then posts the notification for the stored reqid.
            new FirebaseAlarmReceiver().onReceive(context, fired);
            posted("n-" + t[0]);
        }
    }

    @Test
    public void aPushNotMarkedZeroOrOfAnUnknownKindPostsNothing() throws Exception {
        // The first push has a known type but an "a" field other than 0; the second has "a" set to
        // 0 but an unknown type 9.
        String[][] pushes = {{"1", "type1"}, {"0", "type9"}};
        for (String[] p : pushes) {
            serve(p[1], "t");
            server.notification.addProperty("a", p[0]);
            push("x-" + p[1]);
        }
        // Both pushes must have reached the server before their replies are checked.
        await(() -> server.types().size() == 2);
        for (int i = 0; i < 50; i++) {
            // the replies' delivery
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The shadow NotificationManager holds no notification, so neither reply was posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newTokenIsKeptAndRegistered() throws Exception {
        service.onNewToken("token-9");
        // The registration flag is awaited because the token is sent to the server in the
        // background.
        await(() -> prefs.getBoolean("_gcm_registration_3", false));
        assertEquals("token-9", prefs.getString("_real_gcm_id_3", "NA"));
        // The registration is sent as a type 2 request with the token in its gcmid field.
        assertEquals(2, server.received.get(0).type);
        assertEquals("token-9", server.received.get(0).payload.get("gcmid").getAsString());
    }

    @Test
    public void topicRegistrationSchedulesTheOnboardingAlarmWhichPostsIt() throws Exception {
        // The topic reply's first #-separated field becomes the onboarding reqid stored under
        // key_onboard_noti_id.
        server.topicValue = "onboard-1#yes#2";
        EngineServices engine = new EngineServices(context);
        engine.appVersion = "AV_1";
        // The list is passed as a mutable ArrayList.
        engine.subscribeTopics(new ArrayList<>(Arrays.asList("all")));
        await(() -> "onboard-1".equals(prefs.getString("key_onboard_noti_id", "")));
        // The alarm scheduled by the topic registration targets TopicAlarmReceiver.
        Intent fired = shadowOf(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TopicAlarmReceiver.class.getName(), fired.getComponent().getClassName());
        serve("type1", "welcome");
        // Serving type1 before firing lets the receiver's fetch return a notification that posts
        // at once.
        new TopicAlarmReceiver().onReceive(context, fired);
        assertEquals("welcome", posted("onboard-1").extras.getString(Notification.EXTRA_TITLE));
        // The receiver's fetch is the second request the server received, and it carries the
        // onboarding reqid.
        assertEquals("onboard-1", server.received.get(1).payload.get("reqid").getAsString());
    }
}
