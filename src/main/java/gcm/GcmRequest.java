/*
 * Sets up a push-server client for the given type and exposes its loader, its registration URL and
 * an empty parameter set for a caller to send.
 */
package gcm;

import android.content.Context;

import app.ads3.AdCallback;
import app.ads3.ServerRequestSender;
import app.ads3.AdServiceClient;
import app.payload.DataWrapper;

/** The push-token registration request (type 2) to the push server. */
public final class GcmRequest {
    public final AdServiceClient client;
    public final ServerRequestSender executor;
    public final String requestUrl;
    public final DataWrapper requestParams = new DataWrapper();

    public GcmRequest(Context context, AdCallback callback, int type) {
        client = new AdServiceClient(context, callback, type);
        executor = client.loader;
        // The loader gets the same type the client was built with.
        executor.adType = type;
        requestUrl = client.gcmRequestUrl;
    }

    public boolean canExecute() {
        return client.canRequest();
    }
}
