// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no network; every GMA load
// posts its result on the main Looper and succeeds unless a test sets failLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    /** A test sets this to make every GMA load report "No fill." through its error callback. */
    public static boolean failLoads;
    static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                // Always empty, where the SDK lists a status for each adapter.
                return Collections.emptyMap();
            }
        }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
