/*
 * Builds the Gson-serializable body that registers a push id together with a device profile. The
 * constructor copies the given id and then gathers country, screen, launch count, version, OS and
 * d-version values from AppInfo. It also reads two stored identifiers from the default shared
 * preferences. The @SerializedName keys fix the JSON names.
 */
package app.payload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import appinfo.AppInfo;
import adsconfig.AdsConfig;

public final class GcmRegistrationRequest {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("gcmid")
    public String gcmId;

    @SerializedName("version")
    public String version;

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

    @SerializedName("virtual_id")
    public String virtualId;

    @SerializedName("unique_id")
    public String uniqueId;


    /**
     * gcmId is stored exactly as passed, with no null or empty check; by default Gson leaves a
     * null field out of the JSON.
     */
    public GcmRegistrationRequest(Context context, String gcmId) {
        // value is not used
        int state = AdsConfig.state;
        appId = "YOUR_APP_ID";
        // Only a fixed message goes to standard output, never the id itself.
        System.out.println("here is the gcm id");
        this.gcmId = gcmId;
        this.country = AppInfo.getCountry(context);
        this.screen = AppInfo.getScreen(context);
        this.launchCount = AppInfo.getLaunchCount();
        this.version = AppInfo.getVersion(context);
        this.osVersion = AppInfo.getOsVersion();
        this.dVersion = AppInfo.getDVersion();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // virtual_id comes from the token_3 entry and unique_id from key_unique_id, both in the
        // same default preferences file; either one is NA when unset.
        virtualId = pref.getString("token_3", "NA");
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor2 = pref2.edit();
        uniqueId = pref2.getString("key_unique_id", "NA");
        os = "1";
    }

}
