/*
 * Handles a failed Volley request by logging the error and passing its text to the sender's
 * callback, together with the sender's ad type.
 */
package app.ads3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.draw.AnalyticsLogger;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final ServerRequestSender loader;

    public ErrorResponseListener(ServerRequestSender loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only the string form of the error reaches the callback.
        String errorListener = error.toString();
        AnalyticsLogger.log("response is here " + error);
        loader.callback.onError(loader.adType, errorListener);
    }
}
