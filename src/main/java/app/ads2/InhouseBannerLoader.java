/*
 * Runs the first step of an inhouse banner load. A successful header response is sent on as a
 * second ad request. InhouseBannerResponseListener receives that reply and reads this object's
 * fields to render into the container. An error at the first step goes to the callback as an
 * ADS_INHOUSE failure.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads3.AdCallback;
import app.listener.AdViewListener;
import ads.inhouse.AdRequestClient;
import ads.banner.AdType;

public final class InhouseBannerLoader implements AdCallback {

    public final InhouseAdManager adManager;
    public final Context context;
    public final LinearLayout container;
    public final ViewGroup.LayoutParams layoutParams;
    public final AdViewListener callback;

    public InhouseBannerLoader(InhouseAdManager adManager, Context context, LinearLayout container, ViewGroup.LayoutParams layoutParams, AdViewListener callback) {
        this.adManager = adManager;
        this.context = context;
        this.container = container;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, Object response) {
        System.out.println("here is the response of INHOUSE banner header " + response);
        AdRequestClient requestClient = new AdRequestClient();
        // Each call makes a new AdRequestClient, and a null response would throw here before any
        // callback fires.
        requestClient.requestAd(response.toString(), new InhouseBannerResponseListener(this));
    }

    @Override
    public void onError(int code, String message) {
        callback.onAdFailed(AdType.ADS_INHOUSE, message);
    }
}
