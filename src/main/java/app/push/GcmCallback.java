/*
 * Handles the result of a GCM registration request for the messaging service: a success passes the
 * response text to the request client's parseGcmResponse, and an error records in shared
 * preferences that registration did not succeed.
 */
package app.push;

import android.content.SharedPreferences;

import app.ads3.AdCallback;
import prefs.PreferenceHolder;

import engine.app.MyFirebaseMessagingService;

public final class GcmCallback implements AdCallback {

    public final MyFirebaseMessagingService service;

    public GcmCallback(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onError(int requestType, String data) {
        System.out.println("response GCM Failed receiver " + data);
        PreferenceHolder holder = service.preferences;

        SharedPreferences.Editor editor = holder.editor;
        // False under this key marks registration as not done, and commit writes it at once.
        editor.putBoolean("_gcm_registration_3", false);
        editor.commit();
    }

    @Override
    public void onSuccess(int requestType, Object data) {
        this.service.requestClient.parseGcmResponse(this.service.getApplicationContext(), data.toString());
    }
}
