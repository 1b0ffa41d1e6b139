/*
 * Receives the in-house ad server result for one placement and carries the container, layout
 * params and callback forward. An error goes straight to the callback as an ADS_INHOUSE failure; a
 * success sends the response text to AdRequestClient.requestAd with an InHouseAdListener wrapping
 * this object.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.banner.AdType;
import ads.inhouse.AdRequestClient;
import app.listener.AdViewListener;
import app.ads3.AdCallback;

public final class InhouseAdCallback implements AdCallback {
    public final InhouseAdManager manager;
    public final Context context;
    public final LinearLayout container;
    public final ViewGroup.LayoutParams layoutParams;
    public final AdViewListener callback;

    public InhouseAdCallback(InhouseAdManager manager, Context context, LinearLayout container, ViewGroup.LayoutParams layoutParams, AdViewListener callback) {
        this.manager = manager;
        this.context = context;
        this.container = container;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        this.callback.onAdFailed(AdType.ADS_INHOUSE, message);
    }

    @Override
    public final void onSuccess(int code, Object response) {
        // A null response prints as "null" here but then throws on toString in the next call.
        System.out.println("here is the response of INHOUSE " + response);
        (new AdRequestClient()).requestAd(response.toString(), new InHouseAdListener(this));
    }
}
