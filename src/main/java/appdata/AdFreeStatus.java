/*
 * Reports ad-free state by deferring to AppConfig.hasPurchased, so any purchase flag that is set
 * counts.
 */
package appdata;

import android.content.Context;

import config.AppConfig;

/** Ad-free while a plan is owned (the purchase flags in AppConfig). */
public final class AdFreeStatus {
    public static boolean isActive(Context context) {
        return AppConfig.hasPurchased(context);
    }
}
