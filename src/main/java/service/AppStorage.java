/*
 * Reads and writes the cached master reply in the same default preferences that PreferenceHolder
 * uses; each instance has its own editor, so writes take effect when the caller commits.
 */
package service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The engine's stored state in the default preferences (the cached master response, "NA" if none). */
public final class AppStorage {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public String getStoredResponse() {
        return preferences.getString("_ads_response_3", "NA");
    }
}
