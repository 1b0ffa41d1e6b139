/*
 * Keeps app-wide settings as public static fields filled from outside, plus six purchase flags
 * that the two checks combine in different ways.
 */
package config;

import android.content.Context;

import java.util.ArrayList;

/**
 * App settings from the master config, and the purchase flags. The purchase flags are transient:
 * only billing sets them, never the server's config.
 */
public final class AppConfig {
    public static String exitType;
    public static String fullAdsFlag;
    public static String privacyPolicyUrl;
    public static String termsUrl;
    public static String updateType;
    public static String latestVersion;
    public static String updateMessage;
    public static String repeatRate;
    public static String repeatCpExit;
    public static String repeatOther;
    public static String repeatRemoveAds;
    public static ArrayList<LaunchPrompt> launchPrompts;

    public static transient boolean proStatus;
    public static transient boolean weeklyStatus;
    public static transient boolean monthlyStatus;
    public static transient boolean quarterlyStatus;
    public static transient boolean halfYearlyStatus;
    public static transient boolean yearlyStatus;

    /**
     * Counts only the five recurring plans, so a pro-only purchase gives false here but true in
     * hasPurchased.
     */
    public static boolean isSubscribed() {
        return weeklyStatus || monthlyStatus || quarterlyStatus || halfYearlyStatus || yearlyStatus;
    }

    /**
     * The context is not read; the result is just the OR of all six flags, so it is true as soon
     * as any one flag is set.
     */
    public static boolean hasPurchased(Context context) {
        return proStatus || weeklyStatus || monthlyStatus || quarterlyStatus || halfYearlyStatus || yearlyStatus;
    }

    /** Launch counts at which a prompt shows. */
    public static final class LaunchPrompt {
        /**
         * Each threshold is kept as a String, so callers must parse it before comparing it with a
         * launch count.
         */
        public String rate;
        public String cpStart;
        public String other;
        public String removeAds;
    }
}
