// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdk): no network; AppLovin and MAX loads
// post their result on the main Looper and succeed unless a test sets failLoads.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /** A test sets this to make every AppLovin / MAX load report "No Fill" to its error callback. */
    public static boolean failLoads;
    private static AppLovinSdk instance;
    private String mediationProvider;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /**
     * Does nothing here, while the AppLovin SDK starts its initialization from this call.
     */
    public void initializeSdk() { }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    /** Runs r on the main Looper (the stand-ins' way to answer asynchronously). */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
