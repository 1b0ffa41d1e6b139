/*
 * Holds launch, ad and exit settings in static fields that every screen shares for the whole
 * process. The lists start empty, so readers can loop over them before any settings are stored.
 * The string fields stay null until something assigns them.
 */
package app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.adconfig.AdItem;
import config.AppConfig;

/** Ad, launch and exit settings from the master config ("LaunchHelper" section). */
public final class LaunchHelper {
    public static final String LAUNCH_KEY = "LAUNCH_KEY";

    /** The banner waterfall, tried in order. */
    public static List<AdItem> bannerList = new ArrayList<>();
    /** The full-ad waterfall, tried in order. */
    public static List<AdItem> adList = new ArrayList<>();
    public static ArrayList<CacheItem> launchCacheList = new ArrayList<>();
    /**
     * Kept as text, like the counts in CacheItem, so whoever reads it must parse it.
     */
    public static String launchAdsInterval;
    public static String admobBannerId;
    public static String admobNativeId;
    public static String appOpenId;
    public static String gameUrl;
    public static String gameUrlOpenMode;
    public static String gameUrlInfo;
    public static String dashboardSettings;
    public static String proVisibilityFlag;
    public static String priceOfferEnabled;
    public static String priceOfferType;
    /** The entries of the exit screens (exit_type_4 to 6). */
    public static ArrayList<exitconfig.ExitAdsConfig> exitAds = new ArrayList<>();

    /** Purchasers go straight to the main screen, past the launch full ad. */
    public static boolean shouldOpenMain(Context context) {
        // The answer depends only on AppConfig's purchase state; the context is only passed on.
        return AppConfig.hasPurchased(context);
    }
}
