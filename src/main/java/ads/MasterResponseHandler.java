/*
 * Handles the master ad-config request. On success it logs the response in pieces and passes its
 * text to parseMasterResponse. On failure it still calls parseMasterResponse, with the last stored
 * response or, when storage reports "NA", the configured default. Either way the processor
 * receives a master response to parse.
 */
package ads;

import android.util.Log;

import app.ads3.AdCallback;
import app.draw.AnalyticsLogger;

public final class MasterResponseHandler implements AdCallback {
    public final EngineServices engine;

    public MasterResponseHandler(EngineServices engine) {
        this.engine = engine;
    }

    @Override
    public final void onSuccess(int type, Object responseData) {
        AnalyticsLogger.log("response master OK " + responseData.toString() + " :" + type);

        StringBuilder builder = new StringBuilder("response master OK long ");
        String response = responseData.toString();
        int chunk = 0;
        String lastChunk = null;
        // Print the response in pieces of 1000 characters
        while (chunk <= (response.length() - 1) / 1000) {
            int start = chunk * 1000;
            chunk++;
            int end = chunk * 1000;
            if (end > response.length()) {
                end = response.length();
            }
            lastChunk = response.substring(start, end);
            Log.d("EngineConstant", "Hello getLongPrint engine data " + response.substring(start, end));
        }

        // Only the final piece reaches the analytics log.
        AnalyticsLogger.log(builder.append(lastChunk).toString());
        Log.d("hello test override", "Hello onResponseObtained override 003");
        System.out.println("EngineHandler.initServices ....44444.." + responseData.toString());

        EngineServices e = engine;
        e.responseProcessor.parseMasterResponse(e.appContext, responseData.toString(), null);
    }

    @Override
    public final void onError(int type, String error) {
        AnalyticsLogger.log("response master Failed " + error + " :type " + type);
        System.out.println("EngineHandler.initServices ....5555.. " + error + " :type " + type);

        EngineServices e = engine;
        // "NA" is compared ignoring case and marks that no response has been stored.
        if (!e.storage.getStoredResponse().equalsIgnoreCase("NA")) {
            e.responseProcessor.parseMasterResponse(e.appContext, e.storage.getStoredResponse(), null);
        } else {
            e.responseProcessor.parseMasterResponse(e.appContext, e.config.getDefaultResponse(), null);
        }
    }
}
