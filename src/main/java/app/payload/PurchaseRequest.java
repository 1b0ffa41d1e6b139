/*
 * Builds the Gson-serializable body for a plain purchase report. The caller's product id and
 * purchase type are combined with version, country and launch count from AppInfo and with the
 * unique id stored in the default shared preferences. The @SerializedName keys give the JSON
 * names.
 */
package app.payload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import appinfo.AppInfo;
import adsconfig.AdsConfig;

public final class PurchaseRequest {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("purchase_type")
    public String purchaseType;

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

    /**
     * productId and purchaseType are kept as passed, so null arguments are dropped from Gson's
     * default output.
     */
    public PurchaseRequest(Context context, String productId, String purchaseType) {
        // value is not used
        int state = AdsConfig.state;
        appId = "YOUR_APP_ID";
        this.productId = productId;
        this.purchaseType = purchaseType;
        this.version = AppInfo.getVersion(context);
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor2 = pref2.edit();
        // Yields NA when no id is stored.
        this.uniqueId = pref2.getString("key_unique_id", "NA");
        this.launchCount = AppInfo.getLaunchCount();
        this.country = AppInfo.getCountry(context);
        os = "1";
    }

}
