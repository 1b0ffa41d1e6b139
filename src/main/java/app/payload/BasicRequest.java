/*
 * Builds a Gson-serializable body carrying the common app and device fields plus the OS version.
 * Each field is set once in the constructor from AppInfo, the default shared preferences and fixed
 * literals, and @SerializedName fixes each JSON key.
 */
package app.payload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import appinfo.AppInfo;
import adsconfig.AdsConfig;

public final class BasicRequest {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("version")
    public String version;

    @SerializedName("os")
    public String os;

    @SerializedName("country")
    public String country;

    @SerializedName("launchcount")
    public String launchCount;

    @SerializedName("unique_id")
    public String uniqueId;

    @SerializedName("osversion")
    public String osVersion;

    public BasicRequest(Context context) {
        // value is not used
        int state = AdsConfig.state;
        appId = "YOUR_APP_ID";
        this.version = AppInfo.getVersion(context);
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor2 = pref2.edit();
        // Reads the stored unique id, or NA when none has been saved.
        this.uniqueId = pref2.getString("key_unique_id", "NA");
        this.country = AppInfo.getCountry(context);
        this.osVersion = AppInfo.getOsVersion();
        this.launchCount = AppInfo.getLaunchCount();
        os = "1";
    }

}
