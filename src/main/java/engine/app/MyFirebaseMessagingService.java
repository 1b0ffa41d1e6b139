/*
 * Receives push messages and token changes and passes both to the push server through
 * AdServiceClient. A message starts a notification fetch (type 3) whose reply goes to
 * NotificationCallback. A new token is first stored in preferences, then registered (type 2) with
 * GcmCallback. When offline, both paths skip the request and nothing here retries it.
 */
package engine.app;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ads3.AdServiceClient;
import app.payload.DataWrapper;
import app.push.GcmCallback;
import app.push.NotificationCallback;
import prefs.PreferenceHolder;
import service.AdRequestClient;
import service.AppStorage;

/**
 * Push entry point. A message names a notification (data "reqid"), whose content is fetched from
 * the push server (type 3) and handled by NotificationCallback. A new token is kept as
 * _real_gcm_id_3 and registered with the server (type 2).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public PreferenceHolder preferences;
    public AdRequestClient requestClient;
    public AppStorage masterStore;

    /**
     * The service calls this before either callback, so preferences is ready by the time
     * onNewToken writes to it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new PreferenceHolder(this);
        requestClient = new AdRequestClient();
        masterStore = new AppStorage(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AdServiceClient client = new AdServiceClient(this, new NotificationCallback(this), 3);
        // Map.get gives null when the message carries no reqid, and the loader is still started
        // with that value.
        client.loader.notificationId = message.getData().get("reqid");
        if (client.isConnectedToNetwork()) {
            client.loader.load(client.adType, client.notificationUrl, new DataWrapper());
        }
    }

    @Override
    public void onNewToken(String token) {
        // commit() writes synchronously, so the token is kept even when the registration below is
        // skipped offline.
        preferences.editor.putString("_real_gcm_id_3", token).commit();
        AdServiceClient client = new AdServiceClient(this, new GcmCallback(this), 2);
        client.loader.gcmId = token;
        if (client.isConnectedToNetwork()) {
            client.loader.load(client.adType, client.gcmRequestUrl, new DataWrapper());
        }
    }
}
