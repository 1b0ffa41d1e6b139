/*
 * Reads engine state from the app's default SharedPreferences: whether the referral was registered
 * (false until AdRequestClient.parseReferralResponse stores the server's answer) and the referrer
 * id, "NA" when none is stored. Purchase state comes from AppConfig.hasPurchased rather than from
 * these preferences.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import config.AppConfig;

/** The app's default preferences, as the engine reads and writes them. */
public class PreferenceHolder {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * The same object as preferences, under a second name.
     */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;
    /** Set by the ad engine once a full-screen ad is cached for the splash. */
    public boolean isFullAdsLoaded;

    public PreferenceHolder(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences = preferences;
        // Each holder gets its own editor, and its writes take effect only when a caller commits
        // them, as AdRequestClient does.
        editor = preferences.edit();
    }

    public boolean isPurchased() {
        return AppConfig.hasPurchased(context);
    }

    public boolean isReferralRegistered() {
        return preferences.getBoolean("_referal_register_3", false);
    }

    public String getReferrerId() {
        return preferences.getString("key_referrerId_3", "NA");
    }
}
