package app.push;

import android.content.Context;

import app.ads3.AdCallback;
import app.config.AdsConfig;
import app.draw.AnalyticsLogger;

import engine.app.MyFirebaseMessagingService;

/**
 * Passes master data from a request to parseMasterResponse; on failure it falls back to stored
 * data.
 */
public final class MasterUpdateCallback implements AdCallback {

    public final MyFirebaseMessagingService service;
    public final Context context;

    public MasterUpdateCallback(MyFirebaseMessagingService service, MyFirebaseMessagingService context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onError(int requestType, String data) {
        AnalyticsLogger.log("response master Failed  from firebase " + data + " :type " + requestType);
        // "NA" marks that no master data is stored, so AdsConfig's copy is used instead; either
        // way parseMasterResponse gets called.
        if (!this.service.masterStore.getStoredResponse().equalsIgnoreCase("NA")) {
            this.service.requestClient.parseMasterResponse(this.context, this.service.masterStore.getStoredResponse(), null);
        } else {
            AdsConfig config = new AdsConfig(this.context);
            this.service.requestClient.parseMasterResponse(this.context, config.getDefaultResponse(), null);
        }

    }

    @Override
    public void onSuccess(int requestType, Object data) {
        AnalyticsLogger.log("response master OK from firebase " + data.toString() + " :" + requestType);
        // Expects non-null data, since toString is called on it.
        this.service.requestClient.parseMasterResponse(this.context, data.toString(), null);
    }
}
