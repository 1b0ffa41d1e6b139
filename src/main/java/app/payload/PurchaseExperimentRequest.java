/*
 * Builds the Gson-serializable body that reports a purchase made inside an experiment. It joins
 * seven caller-supplied strings (the product, the page, the experiment and its banner, and the
 * purchase type) with app and device fields read from AppInfo and from the stored unique id in the
 * default shared preferences. Each value is set once in the constructor under the JSON key named
 * by its annotation.
 */
package app.payload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import appinfo.AppInfo;
import adsconfig.AdsConfig;

public final class PurchaseExperimentRequest {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("product_id")
    public String productId;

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

    @SerializedName("unique_id")
    public String uniqueId;

    @SerializedName("purchase_type")
    public String purchaseType;

    @SerializedName("experiment_type")
    public String experimentType;

    @SerializedName("experiment_id")
    public String experimentId;

    @SerializedName("page_id")
    public String pageId;

    @SerializedName("experiment_banner_id")
    public String experimentBannerId;

    @SerializedName("experiment_banner")
    public String experimentBanner;
    
    

    /**
     * The arguments arrive as productId, pageId, experimentBannerId, experimentType, experimentId,
     * purchaseType, experimentBanner, an order unlike that of the fields. Since all of them are
     * Strings, swapped arguments still compile, so callers must keep this exact order. Each one is
     * stored unchanged.
     */
    public PurchaseExperimentRequest(Context context, String productId, String pageId, String experimentBannerId, String experimentType, String experimentId, String purchaseType, String experimentBanner) {
        // value is not used
        int state = AdsConfig.state;
        appId = "YOUR_APP_ID";
        this.productId = productId;
        this.version = AppInfo.getVersion(context);
        this.osVersion = AppInfo.getOsVersion();
        this.dVersion = AppInfo.getDVersion();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // NA is used when no unique id has been stored.
        this.uniqueId = pref.getString("key_unique_id", "NA");
        this.launchCount = AppInfo.getLaunchCount();
        this.country = AppInfo.getCountry(context);
        this.screen = AppInfo.getScreen(context);
        this.pageId = pageId;
        this.experimentId = experimentId;
        this.purchaseType = purchaseType;
        this.experimentBannerId = experimentBannerId;
        this.experimentType = experimentType;
        this.experimentBanner = experimentBanner;
        os = "1";
    }

}
