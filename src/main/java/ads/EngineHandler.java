/*
 * Starts the master request for the engine held by a ReferrerResponseHandler. It builds an empty
 * DataWrapper payload and an AdServiceClient whose results go to a MasterResponseHandler. It sends
 * the request only when the client reports a network connection, and services is used only in the
 * log line.
 */
package ads;

import android.content.Context;
import android.util.Log;

import app.draw.AnalyticsLogger;
import app.payload.DataWrapper;
import app.ads3.ServerRequestSender;
import app.ads3.AdServiceClient;

public final class EngineHandler {
    public final ReferrerResponseHandler responseHandler;
    public final Object services;

    public EngineHandler(ReferrerResponseHandler responseHandler, Object services) {
        this.responseHandler = responseHandler;
        this.services = services;
    }

    public void initServices() {
        Log.d("hello test override", "Hello onResponseObtained override 002");
        // services.toString() throws if services is null, so a handler must be built with a
        // non-null object.
        System.out.println("EngineHandler.initServices ....22233.." + this.services.toString());
        AnalyticsLogger.log("checking version flow domasterRequest");
        EngineServices engine = this.responseHandler.engine;
        engine.getClass();
        DataWrapper payload = new DataWrapper();
        MasterResponseHandler masterHandler = new MasterResponseHandler(engine);
        Context appContext = engine.appContext;
        AdServiceClient loader = new AdServiceClient(appContext, masterHandler, 1);
        if (loader.isConnectedToNetwork()) {
            ServerRequestSender adLoader = loader.loader;
            String responseUrl = loader.responseUrl;
            adLoader.load(loader.adType, responseUrl, payload);
        }

    }
}
