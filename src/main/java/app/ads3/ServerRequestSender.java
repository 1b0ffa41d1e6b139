/*
 * Turns one typed request into a Volley POST. load, send and execute all end in requestAds;
 * execute reuses the adType of the previous call. requestAds picks the payload bean by type,
 * reading fields set beforehand: gcmId for 2, notificationId for 3, topics for 7, placement for
 * type 6. It encodes the bean into the wrapper and queues a JSON request whose listeners report
 * back through this sender. One RequestQueue serves every instance.
 */
package app.ads3;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.payload.AppInfoRequest;
import app.payload.BasicRequest;
import app.payload.DataWrapper;
import app.payload.GcmRegistrationRequest;
import app.payload.ReferrerRequest;
import app.payload.RequestIdBody;
import app.payload.TopicSubscriptionRequest;
import callback.RequestCallback;
import prefs.PreferenceHolder;

/**
 * Posts one request to the engine server over Volley: the request type's payload bean, as
 * Base64 of its JSON, in the "data" of the DataWrapper. Replies reach callback through
 * JsonResponseListener / ErrorResponseListener, tagged with adType.
 */
public class ServerRequestSender extends RequestSender {
    /**
     * Shared by all instances and touched only inside the synchronized queue method; queueContext
     * records the application context it was built with.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    public final Context context;
    public final AdCallback callback;
    public int adType;
    public String placement;
    public String notificationId;
    public String gcmId;

    public ServerRequestSender(Context context, AdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(int type, String url, DataWrapper data) {
        requestAds(type, url, data);
    }

    @Override
    public void send(int type, String url, DataWrapper data) {
        requestAds(type, url, data);
    }

    public void execute(String url, DataWrapper data, RequestCallback requestCallback) {
        requestAds(adType, url, data);
    }

    public void requestAds(int type, String url, DataWrapper data) {
        adType = type;
        Gson gson = new Gson();
        // The wrapper is changed in place: data becomes Base64 of the bean's UTF-8 JSON, and the
        // whole wrapper is then serialized again as the body.
        data.data = Base64.getEncoder().encodeToString(gson.toJson(payload(type)).getBytes(StandardCharsets.UTF_8));
        if (type == 6 && placement != null) {
            url = url + "&placement=" + placement;
        }
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serverUrl(url),
                    new JSONObject(gson.toJson(data)), new JsonResponseListener(this), new ErrorResponseListener(this));
            request.setShouldCache(false);
            queue(context).add(request);
        } catch (JSONException e) {
            callback.onError(type, e.toString());
        }
    }

    private Object payload(int type) {
        switch (type) {
            case 2: return new GcmRegistrationRequest(context, gcmId);
            case 3: return new RequestIdBody(notificationId);
            case 4: return new AppInfoRequest(context);
            case 5: return new ReferrerRequest(context, new PreferenceHolder(context).getReferrerId());
            case 7: return new TopicSubscriptionRequest(context, topics);
            default: return new BasicRequest(context);
        }
    }

    /** The system property engine.server (scheme://host:port) replaces the URL's own server. */
    static String serverUrl(String url) {
        String server = System.getProperty("engine.server");
        return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    private static synchronized RequestQueue queue(Context context) {
        Context app = context.getApplicationContext();
        // A new queue is built when none exists or the application context changed; the old queue
        // is stopped first so its dispatch threads end.
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }
}
