/*
 * Handles two callbacks. As an AdCallback it receives the version check response, decrypts it and
 * hands it to parseVersionResponse along with an EngineHandler built from this handler and the raw
 * data. When decryption or parsing fails, or the request errors, it falls back to parsing a cached
 * or default master response instead. As an InstallReferrerListener it reads the install referrer
 * after a successful setup, stores its id and calls EngineServices.sendReferral, then releases the
 * referrer client.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.installreferrer.api.ReferrerDetails;

import app.ads3.AdCallback;
import app.draw.AnalyticsLogger;
import prefs.PreferenceHolder;
import logging.FragmentKt;
import model.EncryptedPayload;
import referrer.InstallReferrerClient;
import referrer.InstallReferrerListener;
import service.AdRequestClient;
import app.config.AdsConfig;

public final class ReferrerResponseHandler implements AdCallback, InstallReferrerListener {
    public final EngineServices engine;

    public ReferrerResponseHandler(EngineServices engine) {
        this.engine = engine;
    }

    @Override
    public void onSuccess(int type, Object responseData) {
        AnalyticsLogger.log("response version OK " + responseData);
        System.out.println("EngineHandler.initServices ....222.." + responseData.toString());
        Log.d("hello test override", "Hello onResponseObtained override 001");

        EngineServices e = engine;
        AdRequestClient processor = e.responseProcessor;
        String response = responseData.toString();
        // The EngineHandler is built from this handler and the raw response before parsing, so it
        // can be passed as the callback of parseVersionResponse.
        EngineHandler callback = new EngineHandler(this, responseData);
        Context context = e.appContext;
        if (response != null) {
            try {
                EncryptedPayload payload = processor.gson.fromJson(response, EncryptedPayload.class);
                AnalyticsLogger.log("parsing Version data encrypt " + payload.data);
                String decrypted = new String(processor.decryptor.decrypt(payload.data));
                AnalyticsLogger.log("parsing Version data decrypt value ".concat(decrypted));
                processor.parseVersionResponse(context, decrypted, callback);
            } catch (Exception ex) {
                AnalyticsLogger.log("exception version response " + ex);
                // This fallback reads "_ads_response_3" from the default preferences and uses
                // AdsConfig's default response when that key is absent, rather than going through
                // engine.storage as onError does.
                processor.parseMasterResponse(context, PreferenceManager.getDefaultSharedPreferences(context).getString("_ads_response_3", new AdsConfig(context).getDefaultResponse()), null);
            }
        } else {
            processor.parseMasterResponse(context, PreferenceManager.getDefaultSharedPreferences(context).getString("_ads_response_3", new AdsConfig(context).getDefaultResponse()), null);
        }
    }

    @Override
    public void onError(int type, String error) {
        AnalyticsLogger.log("response version ERROR " + error);
        System.out.println("EngineHandler.initServices ....33333.." + error);

        EngineServices e = engine;
        // Same fallback as MasterResponseHandler.onError: the stored response unless it equals
        // "NA" ignoring case, otherwise the configured default.
        if (!e.storage.getStoredResponse().equalsIgnoreCase("NA")) {
            e.responseProcessor.parseMasterResponse(e.appContext, e.storage.getStoredResponse(), null);
        } else {
            e.responseProcessor.parseMasterResponse(e.appContext, e.config.getDefaultResponse(), null);
        }
    }

    /**
     * Called When Install Referrer was received
     *
     * @param setupError response code for the call
     */
    public void onReferrerResponse(int setupError) {
        EngineServices e = engine;
        // Only code 0 reads the referrer and releases the client. Codes -1, 1, 2 and 3 are only
        // logged, and any other value does nothing.
        switch (setupError) {
            case -1:
                AnalyticsLogger.log("EngineHandler New InstallReferrer " + "Response.SERVICE_DISCONNECTED");
                break;
            case 0:
                try {
                    PreferenceHolder prefs = e.prefs;
                    // If getReferrerDetails throws, control goes to the catch. On success the id
                    // is committed under "key_referrerId_3" before sendReferral runs.
                    ReferrerDetails response = e.installReferrerClient.getReferrerDetails();
                    String referrerId = response.getInstallReferrer();
                    AnalyticsLogger.log("EngineHandler New InstallReferrer response ok.. " + referrerId + "  " + response.getReferrerClickTimestampSeconds() + "  " + response.getInstallBeginTimestampSeconds() + "  " + response.getGooglePlayInstantParam() + "  " + prefs.isReferralRegistered() + "  " + prefs.getReferrerId());
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putString("key_referrerId_3", referrerId);
                    editor.commit();
                    EngineServices.sendReferral(e);
                } catch (Exception ex) {
                    SharedPreferences.Editor editor = e.prefs.editor;
                    // On failure the id becomes "NA" and "_referal_register_3" is cleared, each
                    // committed separately through the same prefs editor.
                    editor.putString("key_referrerId_3", "NA");
                    editor.commit();
                    SharedPreferences.Editor registerEditor = e.prefs.editor;
                    registerEditor.putBoolean("_referal_register_3", false);
                    registerEditor.commit();
                } finally {
                    // Close the connection to the install referrer service
                    InstallReferrerClient referrerClient = e.installReferrerClient;
                    // The finally block runs after both success and failure, so the service is
                    // unbound and the listener dropped whichever way the read ends.
                    referrerClient.connectionState = 3;
                    if (referrerClient.serviceConnection != null) {
                        FragmentKt.logVerbose("Unbinding from service.");
                        referrerClient.context.unbindService(referrerClient.serviceConnection);
                        // Nulling the connection after unbinding keeps a later pass through this
                        // block from unbinding again.
                        referrerClient.serviceConnection = null;
                    }
                    referrerClient.listener = null;
                }
                break;
            case 1:
                AnalyticsLogger.log("EngineHandler New InstallReferrer " + "Response.SERVICE_UNAVAILABLE");
                break;
            case 2:
                AnalyticsLogger.log("EngineHandler New InstallReferrer " + "Response.FEATURE_NOT_SUPPORTED");
                break;
            case 3:
                AnalyticsLogger.log("EngineHandler New InstallReferrer " + "Response.DEVELOPER_ERROR");
                break;
        }
    }
}
