/*
 * Sends ad requests for one ad type through a ServerRequestSender and relays the results to the
 * caller's AdCallback, first checking that the device has a Wi-Fi or mobile connection. The client
 * passes itself as the sender's callback, so success and failure come back through onSuccess and
 * onError, which forward them unchanged. setPlacement writes the placement string on the shared
 * sender, so it affects requests sent after it.
 */
package app.ads3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config.AdsConfig;
import app.payload.DataWrapper;

import java.lang.ref.WeakReference;

public final class AdServiceClient implements AdCallback {
    public final int adType;
    /**
     * Held weakly so the client does not keep the Context alive; the sender's construction and
     * every network check read it back through get().
     */
    public final WeakReference<Context> contextRef;
    public final AdCallback listener;
    public final ServerRequestSender loader;
    /**
     * Same object as loader, just as requestType always equals adType.
     */
    public final ServerRequestSender sender;
    public final int requestType;
    public final String inhouseUrl;
    public final String responseUrl;
    public final String checkStatusUrl;
    public final String reffUrl;
    public final String successInappUrl;
    public final String reportUrl;
    public final String gcmRequestUrl;
    public final String notificationUrl;
    public final String gcmV4Url;
    public final String versionUrl;
    public final String referralUrl;
    public final String topicUrl;

    public AdServiceClient(Context context, AdCallback listener, int adType) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.adType = adType;
        loader = new ServerRequestSender(contextRef.get(), this);
        sender = loader;
        requestType = adType;
        int mode = AdsConfig.mode;
        responseUrl = "https://adhub.example/engine/adservicevfour/adsresponse?engv=7";
        checkStatusUrl = "https://adhub.example/engine/adservicevfour/checkappstatus?engv=7";
        reffUrl = "https://adhub.example/engine/gcm/requestreff?engv=7";
        inhouseUrl = "https://adhub.example/engine/adservicevfour/inhousbanner?engv=7";
        successInappUrl = "https://adhub.example/engine/inappreporting/successInapp?engv=7";
        reportUrl = "https://adhub.example/engine/experimentservice/report?engv=7";
        gcmRequestUrl = "https://pushhub.example/engine/gcm/requestgcm?engv=7";
        notificationUrl = "https://pushhub.example/engine/gcm/requestnotification?engv=7";
        gcmV4Url = "https://pushhub.example/engine/gcm/requestgcmv4?engv=7";
        // The last three endpoints reuse earlier ones: version checks share the app status
        // endpoint, referral shares the reff endpoint, and topics share the v4 push endpoint.
        versionUrl = checkStatusUrl;
        referralUrl = reffUrl;
        topicUrl = gcmV4Url;
    }


    @Override
    public final void onSuccess(int adType, Object ads) {
        listener.onSuccess(adType, ads);
    }

    @Override
    public final void onError(int adType, String error) {
        listener.onError(adType, error);
    }

    public final void requestInhouseAd(DataWrapper data) {
        System.out.println("here is the INHOUSE_URL " + inhouseUrl);
        // Without a connection the request is dropped silently, and the listener gets neither
        // onSuccess nor onError.
        if (isConnectedToNetwork()) {
            loader.requestAds(adType, inhouseUrl, data);
        }
    }

    public final boolean canRequest() {
        return isConnectedToNetwork();
    }

    public final boolean isConnectedToNetwork() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) contextRef.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // Only Wi-Fi and mobile count as connected; any other active network type, or no
                // active network at all, leaves the result false.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final void setPlacement(String value) {
        // Each listed name is copied to the sender's placement; an unknown name leaves the
        // previous placement as it was, and a null value makes the switch throw
        // NullPointerException.
        switch (value) {
            case "exit_full_ads" -> loader.placement = "exit_full_ads";
            case "launch_full_ads" -> loader.placement = "launch_full_ads";
            case "full_ads" -> loader.placement = "full_ads";
            case "banner_rectangle" -> loader.placement = "banner_rectangle";
            case "banner_large" -> loader.placement = "banner_large";
            case "top_banner" -> loader.placement = "top_banner";
            case "bottom_banner" -> loader.placement = "bottom_banner";
            case "native_large" -> loader.placement = "native_large";
            case "native_medium" -> loader.placement = "native_medium";
            case "cp_exit" -> loader.placement = "cp_exit";
            case "cp_start" -> loader.placement = "cp_start";
        }
    }

}
