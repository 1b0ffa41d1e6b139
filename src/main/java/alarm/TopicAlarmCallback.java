/*
 * Serves as the AdCallback of an alarm's server request. onSuccess reads the reply as an
 * EncryptedPayload envelope, runs its data through PayloadDecryptor, logs the JSON and maps it to
 * a PushPayload. It then hands the payload, with the stored context, to the handler chosen by its
 * kind. onError only logs.
 */
package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.gson.Gson;

import app.ads3.AdCallback;
import app.data.PushPayload;
import app.draw.AnalyticsLogger;
import app.notification.Type1Handler;
import crypto.PayloadDecryptor;
import model.EncryptedPayload;

/** Receives the notification content (type 3) an alarm asked for (the onboarding or a timed one), and posts it. */
public class TopicAlarmCallback implements AdCallback {
    public final BroadcastReceiver receiver;
    public final Context context;

    public TopicAlarmCallback(BroadcastReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(int adType, Object response) {
        // response.toString() must yield the envelope's JSON text; the adType argument plays no
        // part on either path.
        EncryptedPayload payload = new Gson().fromJson(response.toString(), EncryptedPayload.class);
        // The bytes are read with the platform default charset, which is UTF-8 on Android.
        String json = new String(new PayloadDecryptor().decrypt(payload.data));
        AnalyticsLogger.log("alarm notification " + json);
        PushPayload notification = new Gson().fromJson(json, PushPayload.class);
        Type1Handler.forType(notification.kind).handle(context, notification);
    }

    @Override
    public void onError(int adType, String error) {
        AnalyticsLogger.log("alarm notification failed " + error);
    }
}
