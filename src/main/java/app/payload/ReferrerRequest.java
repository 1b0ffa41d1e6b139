/*
 * Builds the Gson-serializable body that reports how the app was referred. The caller's referrer
 * string is joined with version, country, screen, OS, d-version and launch count from AppInfo and
 * with the unique id stored in the default shared preferences. Each field is set once in the
 * constructor under its annotated JSON key.
 */
package app.payload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import appinfo.AppInfo;
import adsconfig.AdsConfig;

public final class ReferrerRequest {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("version")
    public String version;

    @SerializedName("referrer")
    public String referrer;

    @SerializedName("os")
    public String os;

    @SerializedName("country")
    public String country;

    @SerializedName("screen")
    public String screen;

    @SerializedName("launchcount")
    public String launchCount;

    @SerializedName("osversion")
    public String osVersion;

    @SerializedName("dversion")
    public String dVersion;

    @SerializedName("unique_id")
    public String uniqueId;


    /**
     * Only the referrer comes from the caller; every other value is read anew from AppInfo and
     * preferences at each construction and is not cached here.
     */
    public ReferrerRequest(Context context, String referrer) {
        // value is not used
        int state = AdsConfig.state;
        appId = "YOUR_APP_ID";
        this.version = AppInfo.getVersion(context);
        this.referrer = referrer;
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor2 = pref2.edit();
        // NA is returned when the key is absent.
        this.uniqueId = pref2.getString("key_unique_id", "NA");
        this.country = AppInfo.getCountry(context);
        this.screen = AppInfo.getScreen(context);
        this.osVersion = AppInfo.getOsVersion();
        this.dVersion = AppInfo.getDVersion();
        this.launchCount = AppInfo.getLaunchCount();
        os = "1";
    }

}
