/*
 * Holds the two free-limit strings, empty by default, and answers premium status by deferring to
 * AppConfig.hasPurchased.
 */
package config;

import android.content.Context;

/** Free-use limits ("flag#limit") from the master config ("RemoteConfig" section). */
public final class RemoteConfig {
    public static String rcInAppFreeLimit = "";
    public static String rcInAppFreeLimitSecondFeature = "";

    public static boolean isPremium(Context context) {
        return AppConfig.hasPurchased(context);
    }
}
