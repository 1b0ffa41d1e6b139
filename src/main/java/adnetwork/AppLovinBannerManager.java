/*
 * Creates the singleton lazily and calls initializeSdk only on that first creation. Later calls
 * return the same instance without touching the SDK, whichever activity they pass.
 */
package adnetwork;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

/** Starts the AppLovin SDK before the first AppLovin banner. */
public final class AppLovinBannerManager {
    private static AppLovinBannerManager instance;

    public static AppLovinBannerManager getInstance(Activity activity) {
        if (instance == null) {
            AppLovinSdk.getInstance(activity).initializeSdk();
            instance = new AppLovinBannerManager();
        }
        return instance;
    }
}
