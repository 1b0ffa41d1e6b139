/*
 * Processes the referral registration response. The body is JSON holding an encrypted field, which
 * is decrypted and passed as text to parseReferralResponse. Any failure in that chain, or a
 * transport error, sets "_referal_register_3" to false.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads3.AdCallback;
import app.draw.AnalyticsLogger;
import model.EncryptedPayload;
import service.AdRequestClient;

public final class ReferralResponseHandler implements AdCallback  {
    public final EngineServices engine;

    public ReferralResponseHandler(EngineServices engine) {
        this.engine = engine;
    }

    @Override
    public final void onSuccess(int type, Object responseData) {
        AnalyticsLogger.log("response referal success ");
        EngineServices e = engine;
        AdRequestClient processor = e.responseProcessor;
        Context context = e.appContext;
        String response = responseData.toString();
        if (response != null) {
            try {
                // Gson maps the body onto EncryptedPayload; only its data field is used, and the
                // processor's decryptor decrypts it.
                EncryptedPayload payload = processor.gson.fromJson(response, EncryptedPayload.class);
                AnalyticsLogger.log("parsing FCM data encrypt " + payload.data);
                // new String on the decrypted bytes uses the platform default charset.
                String decrypted = new String(processor.decryptor.decrypt(payload.data));
                AnalyticsLogger.log("parsing FCM data decrypt value ".concat(decrypted));
                processor.parseReferralResponse(context, decrypted);
            } catch (Exception ex) {
                // An empty or malformed body, or a decrypt or parse failure, clears the registered
                // flag, so sendReferral sends again on its next call. This path writes through the
                // default preferences rather than engine.prefs.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("_referal_register_3", false);
                editor.commit();
            }
        }
    }

    @Override
    public final void onError(int type, String error) {
        AnalyticsLogger.log("response referal Failed app launch 1 " + error);
        // Transport errors clear the same flag as a failed parse, so both cases leave the referral
        // unregistered.
        SharedPreferences.Editor editor = engine.prefs.editor;
        editor.putBoolean("_referal_register_3", false);
        editor.commit();
    }
}
