/*
 * Groups storage, preferences, config and an install referrer client around one context, and runs
 * the startup network work. initServices parses the stored master response when offline. When
 * online, it sends the version request and may start the install referrer connection. sendReferral
 * and subscribeTopics each send a one-off request through AdServiceClient with their own response
 * handler. Every request is built first and sent through client.sender only when canRequest allows
 * it. scheduleTopicAlarm sets a randomized alarm for TopicAlarmReceiver.
 */
package ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import engine.app.receiver.TopicAlarmReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads3.AdCallback;
import app.ads3.AdServiceClient;
import app.ads3.RequestSender;
import app.draw.AnalyticsLogger;
import app.payload.DataWrapper;
import crypto.PayloadDecryptor;
import prefs.PreferenceHolder;
import listener.ResponseListener;
import logging.FragmentKt;
import model.EncryptedPayload;
import referrer.InstallReferrerClient;
import service.AdRequestClient;
import app.config.AdsConfig;
import service.AppStorage;
import appinfo.AppInfo;

/**
 * Holds the shared services for ad config, referral and FCM topic registration. The response
 * handlers in this package read its fields directly.
 */
public final class EngineServices {
    public final PreferenceHolder prefs;
    public final AdRequestClient responseProcessor;
    public final AdsConfig config;
    public final AppStorage storage;
    public final Context appContext;
    public String appVersion;
    public ArrayList<String> subscribedTopics;
    public ArrayList<String> allTopics;
    /**
     * Each instance builds its own client, so the connection state checked in initServices belongs
     * to this EngineServices alone. AdsConfigLoader builds a new engine, and so a new client, on
     * every load.
     */
    public final InstallReferrerClient installReferrerClient;

    public EngineServices(Context context) {
        this.storage = new AppStorage(context);
        this.responseProcessor = new AdRequestClient();
        this.config = new AdsConfig(context);
        this.prefs = new PreferenceHolder(context);
        this.appContext = context;
        this.installReferrerClient = new InstallReferrerClient(context);
    }

    /**
     * Sends the referral only while it is unregistered and a referrer id other than "NA" is
     * stored. The request is skipped when canRequest() refuses.
     */
    public static void sendReferral(EngineServices engine) {
        PreferenceHolder prefs = engine.prefs;
        // Both stored values are read on every call, and equalsIgnoreCase treats "na" as no id as
        // well. Until a referrer id is stored, calls do nothing.
        if (!prefs.isReferralRegistered() && !prefs.getReferrerId().equalsIgnoreCase("NA")) {
            DataWrapper payload = new DataWrapper();
            ReferralResponseHandler callback = new ReferralResponseHandler(engine);
            Context context = engine.appContext;
            AdServiceClient client = new AdServiceClient(context, callback, 5);
            // When canRequest refuses, nothing is sent and ReferralResponseHandler is never
            // called. The referral then stays unregistered, so a later call tries again.
            if (client.canRequest()) {
                String url = client.referralUrl;
                int requestType = client.requestType;
                client.sender.send(requestType, url, payload);
            }
        }
    }

    public final void subscribeTopics(ArrayList<String> topics) {
        DataWrapper payload = new DataWrapper();
        // The inner class is bound to this instance, so its handlers write to this engine's prefs.
        AdCallback callback = new TopicCallbackOwner();
        Context context = appContext;
        AdServiceClient client = new AdServiceClient(context, callback, 7);
        RequestSender sender = client.sender;
        // The topic list is attached to the sender before the request is sent.
        sender.topics = topics;
        if (client.canRequest()) {
            String url = client.topicUrl;
            sender.send(client.requestType, url, payload);
        }
    }

    /**
     * Handles the response of the FCM topic registration request.
     */
    final class TopicCallbackOwner implements AdCallback {
        /**
         * Kept so that code holding the callback, such as TopicResponseParser, can reach the outer
         * engine.
         */
        final EngineServices engine = EngineServices.this;

        @Override
        public final void onSuccess(int type, Object responseData) {
            System.out.println("response FCM topic " + responseData);
            Gson gson = new Gson();
            PayloadDecryptor decryptor = new PayloadDecryptor();
            String response = responseData.toString();
            TopicResponseParser parser = new TopicResponseParser(this);
            if (response != null) {
                // The reply is JSON whose data field holds the encrypted body, and Gson maps it
                // onto EncryptedPayload.
                EncryptedPayload encrypted = gson.fromJson(response, EncryptedPayload.class);
                AnalyticsLogger.log("parsing FCMTopicData data encrypt " + encrypted.data);
                try {
                    // Any decrypt or parse failure is only logged, and the registration flag is
                    // left unchanged.
                    String decrypted = new String(decryptor.decrypt(encrypted.data));
                    AnalyticsLogger.log("parsing FCMTopicData data decrypt value ".concat(decrypted));
                    // The decrypted bytes become a String in the platform default charset before
                    // they are parsed.
                    parser.applyTopicResponse(decrypted);
                } catch (Exception ex) {
                    AnalyticsLogger.log("parsing FCMTopicData Exception  " + ex.getMessage());
                }
            }
        }

        @Override
        public final void onError(int type, String error) {
            System.out.println("response FCM topic Failed receiver " + error);
            // commit writes synchronously, so the cleared flag is stored before onError returns.
            SharedPreferences.Editor editor = engine.prefs.editor;
            // Marks topic registration as not done.
            editor.putBoolean("_register_all_topics", false);
            editor.commit();
        }
    }

    /**
     * Offline, this parses the cached or default master response directly. Online, it requests the
     * version data and, if no referrer has been stored, starts the install referrer lookup.
     */
    public final void initServices(boolean isonline, ResponseListener responseHandler) {
        // The key _ads_response_3 in default SharedPreferences holds the last master response.
        // AdsConfig.getDefaultResponse supplies a value when nothing is stored, so the offline
        // path always has something to parse.
        System.out.println("EngineHandler.initServices ....11.." + isonline + "  " + PreferenceManager.getDefaultSharedPreferences(appContext).getString("_ads_response_3", (new AdsConfig(appContext)).getDefaultResponse()));
        if (!isonline) {
            System.out.println("EngineHandler.initServices ....1111.." + isonline + "  " + PreferenceManager.getDefaultSharedPreferences(appContext).getString("_ads_response_3", (new AdsConfig(appContext)).getDefaultResponse()));

            // The app version is stored only on the offline path.
            String version = AppInfo.getVersion(appContext);
            // The version is committed before parsing. Parsing uses a fresh AdRequestClient rather
            // than responseProcessor and passes responseHandler on to it.
            SharedPreferences.Editor editor = storage.editor;
            editor.putString("_application_version", version);
            editor.commit();
            (new AdRequestClient()).parseMasterResponse(appContext, PreferenceManager.getDefaultSharedPreferences(appContext).getString("_ads_response_3", (new AdsConfig(appContext)).getDefaultResponse()), responseHandler);
        } else {
            System.out.println("EngineHandler.initServices ....1100.." + isonline + "  " + PreferenceManager.getDefaultSharedPreferences(appContext).getString("_ads_response_3", (new AdsConfig(appContext)).getDefaultResponse()));

            DataWrapper payload = new DataWrapper();
            Context context = appContext;
            // This is request type 4. Its reply goes to ReferrerResponseHandler, which falls back
            // to the cached response on error.
            AdServiceClient client = new AdServiceClient(context, new ReferrerResponseHandler(this), 4);
            // responseHandler is not passed anywhere in this online branch;
            // ReferrerResponseHandler receives only this engine.
            if (client.canRequest()) {
                String url = client.versionUrl;
                int requestType = client.requestType;
                client.sender.send(requestType, url, payload);
            }

            AnalyticsLogger.log("EngineHandler New InstallReferrer " + prefs.isReferralRegistered() + "  " + prefs.getReferrerId());
            // "NA" means no referrer id has been stored yet; once one is stored, this lookup is
            // skipped.
            if (!prefs.isReferralRegistered() && prefs.getReferrerId().equalsIgnoreCase("NA")) {
                // This is a second ReferrerResponseHandler, separate from the one given to the
                // version request, and it receives the referrer result codes.
                ReferrerResponseHandler referrerResponseHandler = new ReferrerResponseHandler(this);
                InstallReferrerClient installReferrerClient = this.installReferrerClient;
                // Connection states: 0 disconnected, 1 connecting, 2 connected, 3 closed
                int state = installReferrerClient.connectionState;
                // An existing live connection is reused, and the details are read at once.
                if (state == 2 && installReferrerClient.listener != null && installReferrerClient.serviceConnection != null) {
                    FragmentKt.logVerbose("Service connection is valid. No need to re-initialize.");
                    // The branches report these codes: 0 here, 3 for a connecting or closed
                    // client, 2 for a missing or too-old Play Store, 4 when binding throws
                    // SecurityException, and 1 when bindService returns false.
                    referrerResponseHandler.onReferrerResponse(0);
                } else if (state == 1) {
                    FragmentKt.logWarn("Client is already in the process of connecting to the service.");
                    // The connecting state is left unchanged. Only the failure branches further
                    // down reset it to 0.
                    referrerResponseHandler.onReferrerResponse(3);

                } else if (state == 3) {
                    FragmentKt.logWarn("Client was already closed and can't be reused. Please create another instance.");
                    referrerResponseHandler.onReferrerResponse(3);
                } else {
                    FragmentKt.logVerbose("Starting install referrer service setup.");
                    // Targets the Play Store referrer service explicitly.
                    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    // Flag 0 asks for every match, but only the first ResolveInfo is examined.
                    List services = installReferrerClient.context.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = ((ResolveInfo) services.get(0)).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            // The resolved service must belong to com.android.vending and have a
                            // name. Otherwise the client resets to 0 and reports 2.
                            if (!"com.android.vending".equals(packageName) || serviceName == null) {
                                FragmentKt.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                installReferrerClient.connectionState = 0;
                                referrerResponseHandler.onReferrerResponse(2);
                                return;
                            }

                            PackageManager packageManager = installReferrerClient.context.getPackageManager();
                            boolean success;
                            try {
                                // 80837300 is the version code matching the 8.3.73 minimum in the
                                // log text. A missing package counts as too old.
                                success = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException ex) {
                                success = false;
                            }

                            if (success) {
                                // A copy of the resolved intent, still aimed at the explicit
                                // component, is the one used for binding.
                                Intent bindIntent = new Intent(intent);
                                // The connection is kept on the client before binding so a later
                                // close can unbind it.
                                installReferrerClient.serviceConnection = installReferrerClient.new ServiceConnectionImpl(referrerResponseHandler);

                                try {
                                    // BIND_AUTO_CREATE starts the service if it is not running.
                                    // The connection outcome arrives later through
                                    // ServiceConnectionImpl, not from this call.
                                    success = installReferrerClient.context.bindService(bindIntent, installReferrerClient.serviceConnection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException ex) {
                                    FragmentKt.logWarn("No permission to connect to service.");
                                    installReferrerClient.connectionState = 0;
                                    referrerResponseHandler.onReferrerResponse(4);
                                    return;
                                }

                                // A successful bind only logs and reports no code here. The
                                // handler was given to ServiceConnectionImpl instead.
                                if (success) {
                                    FragmentKt.logVerbose("Service was bonded successfully.");
                                } else {
                                    // A refused bind resets the state and reports 1.
                                    FragmentKt.logWarn("Connection to service is blocked.");
                                    installReferrerClient.connectionState = 0;
                                    referrerResponseHandler.onReferrerResponse(1);
                                }

                                // Every outcome of the version check returns, so once a service
                                // has resolved with a ServiceInfo, the fallback below never runs.
                                return;
                            } else {
                                FragmentKt.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                installReferrerClient.connectionState = 0;
                                referrerResponseHandler.onReferrerResponse(2);

                                return;
                            }
                        }
                    }

                    // This is reached only when no service resolves or the first match has no
                    // ServiceInfo.
                    installReferrerClient.connectionState = 0;
                    FragmentKt.logVerbose("Install Referrer service unavailable on device.");
                    referrerResponseHandler.onReferrerResponse(2);
                }
            }

        }
    }

    /**
     * delayTime is in hours and must be from 1 to 596. At 0 the bound is negative and nextInt
     * throws; above 596 the millisecond product overflows int.
     */
    public final void scheduleTopicAlarm(int delayTime, Context context) {
        // Gives a delay in [60 000, delayTime h) ms. For delayTime 2 the bound is 7 140 000, so
        // the delay is 60 000 to 7 199 999 ms.
        int delay = (new Random()).nextInt(delayTime * 60 * 60 * 1000 - 60000) + 60000;
        // The delay is stored under key_fcm_random_onboard in the same preferences that hold the
        // topic registration flag.
        SharedPreferences.Editor editor = prefs.editor;
        // The chosen delay is persisted before the alarm is set.
        editor.putInt("key_fcm_random_onboard", delay);
        editor.commit();
        System.out.println("response FCM topic setFCMAlarm " + delay);
        // Request code 1 and a fixed receiver yield the same PendingIntent on each call, so
        // AlarmManager replaces any earlier alarm set here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, TopicAlarmReceiver.class), 167772160);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager the delay is still stored, but no alarm is set.
        if (alarmManager != null) {
            // RTC, unlike RTC_WAKEUP, does not wake a sleeping device. setAndAllowWhileIdle lets
            // the alarm fire during Doze, though the system may delay it.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        }

    }
}
