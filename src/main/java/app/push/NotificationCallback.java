/*
 * Handles the notification request result. On success the response JSON is parsed into an
 * encrypted payload, its data field is decrypted with PayloadDecryptor, and the decrypted text
 * goes to PushHandler.handlePayload. On error the message is only printed.
 */
package app.push;

import app.ads3.AdCallback;
import crypto.PayloadDecryptor;
import app.draw.AnalyticsLogger;
import model.EncryptedPayload;

import com.google.gson.Gson;

import engine.app.MyFirebaseMessagingService;

public final class NotificationCallback implements AdCallback {
    public final MyFirebaseMessagingService service;

    public NotificationCallback(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onError(int requestType, String data) {
        System.out.println("response on notification ERROR " + data);
    }

    @Override
    public void onSuccess(int requestType, Object data) {
        Gson gson = new Gson();
        PayloadDecryptor decryptor = new PayloadDecryptor();
        String json = data.toString();
        PushHandler handler = new PushHandler(this);
        if (json != null) {
            EncryptedPayload payload = gson.fromJson(json, EncryptedPayload.class);
            AnalyticsLogger.log("parsing Notification data encrypt " + payload.data);
            // Any exception from decrypting or from handling the payload is caught and printed, so
            // a payload that cannot be decrypted or handled is dropped without reaching the
            // caller.
            try {

                String originalPayload = new String(decryptor.decrypt(payload.data));
                AnalyticsLogger.log("parsing Notification data decrypt value " + originalPayload);
                handler.handlePayload(originalPayload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
