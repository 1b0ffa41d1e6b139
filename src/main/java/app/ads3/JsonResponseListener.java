/*
 * Handles a successful Volley JSON response by logging it and handing the JSONObject unchanged to
 * the sender's callback as the ads for the sender's ad type.
 */
package app.ads3;

import com.android.volley.Response;

import org.json.JSONObject;

import app.draw.AnalyticsLogger;

public final class JsonResponseListener implements Response.Listener<JSONObject> {
    public final ServerRequestSender loader;

    public JsonResponseListener(ServerRequestSender loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(JSONObject response) {
        AnalyticsLogger.log("7869 response obtained id " + response);
        loader.callback.onSuccess(loader.adType, response);
    }
}
