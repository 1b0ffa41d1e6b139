/*
 * Turns a server reply string into an AdResponse in one synchronous pass on the calling thread.
 * Gson reads the EncryptedPayload envelope, PayloadDecryptor turns its data into bytes, and those
 * bytes are read as UTF-8 JSON. Gson maps that JSON onto AdResponse before the callback receives
 * it.
 */
package ads.inhouse;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import crypto.PayloadDecryptor;
import model.EncryptedPayload;

/** Opens the in-house server's reply (the JSON envelope) into the ad it carries. */
public final class AdRequestClient {
    private final Gson gson = new Gson();

    public void requestAd(String response, AdRequestCallback callback) {
        String json = new String(new PayloadDecryptor().decrypt(gson.fromJson(response, EncryptedPayload.class).data), StandardCharsets.UTF_8);
        callback.onResponse(gson.fromJson(json, AdResponse.class));
    }

    public interface AdRequestCallback {
        void onResponse(AdResponse response);
    }
}
