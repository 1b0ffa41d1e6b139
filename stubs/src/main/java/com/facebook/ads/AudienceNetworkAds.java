// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds): no network; FAN
// loads post their result on the main Looper and succeed unless a test sets failLoads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** A test sets this to make every FAN load report "No Fill" through AdListener.onError. */
    public static boolean failLoads;

    /**
     * Does nothing, unlike Audience Network, which initializes its SDK.
     */
    public static void initialize(Context context) { }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
