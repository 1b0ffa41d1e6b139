package app.push;

import android.content.Context;

import app.ads3.AdServiceClient;
import app.data.PushPayload;
import app.handler.TimedHandler;
import app.notification.Type1Handler;
import app.notification.Type2Handler;
import app.notification.Type3Handler;
import app.payload.DataWrapper;

import com.google.gson.Gson;

import engine.app.MyFirebaseMessagingService;

public final class PushHandler {
    public final NotificationCallback owner;

    public PushHandler(NotificationCallback owner) {
        this.owner = owner;
    }

    /**
     * Parses the decrypted JSON; only payloads whose status (JSON key "a") equals "0", ignoring case, are acted
     * on. The string must parse to a non-null object.
     */
    public void handlePayload(String payload) {
        MyFirebaseMessagingService service = owner.service;

        Gson gson = new Gson();
        Context applicationContext = service.getApplicationContext();

        PushPayload push_payload = gson.fromJson(payload, PushPayload.class);
        if (push_payload.status.equalsIgnoreCase("0")) {
            // The kind (JSON key "b") picks the action: "master_update", or "type1" to "type5", which select a
            // notification handler; "type4" and "type5" use TimedHandler with (15, 0) and (17, 0).
            if (push_payload.kind != null) {
                if (push_payload.kind.equalsIgnoreCase("master_update")) {
                    DataWrapper wrapper = new DataWrapper();
                    AdServiceClient client = new AdServiceClient(service, new MasterUpdateCallback(service, service), 1);
                    // Without a network connection nothing is requested or queued.
                    if (client.isConnectedToNetwork()) {
                        client.loader.load(client.adType, client.responseUrl, wrapper);
                    }

                    return;
                }

                // Pick the handler that matches the notification type; another type posts nothing
                Type1Handler handler = (push_payload.kind.equalsIgnoreCase("type1") ? new Type1Handler()
                        : push_payload.kind.equalsIgnoreCase("type2") ? new Type2Handler()
                        : push_payload.kind.equalsIgnoreCase("type3") ? new Type3Handler()
                        : push_payload.kind.equalsIgnoreCase("type4") ? new TimedHandler(15, 0)
                        : push_payload.kind.equalsIgnoreCase("type5") ? new TimedHandler(17, 0) : null);
                if (handler != null) {
                    handler.handle(applicationContext, push_payload);
                }
            }

        }
    }
}
