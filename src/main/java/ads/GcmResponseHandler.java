/*
 * Hands a successful GCM registration response to the shared response processor as text. On
 * failure it logs the error and clears the stored registration flag.
 */
package ads;

import android.content.SharedPreferences;

import app.ads3.AdCallback;

public final class GcmResponseHandler implements AdCallback  {
    public final EngineServices engine;

    public GcmResponseHandler(EngineServices engine) {
        this.engine = engine;
    }

    @Override
    public final void onSuccess(int type, Object responseData) {
        EngineServices e = engine;
        e.responseProcessor.parseGcmResponse(e.appContext, responseData.toString());
    }

    @Override
    public final void onError(int type, String error) {
        System.out.println("response GCM Failed receiver " + error);
        SharedPreferences.Editor editor = engine.prefs.editor;
        // Writing false records that registration did not complete; commit writes it before the
        // method returns.
        editor.putBoolean("_gcm_registration_3", false);
        editor.commit();
    }
}
