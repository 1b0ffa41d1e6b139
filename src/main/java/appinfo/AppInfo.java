/*
 * Reads install and device facts as strings, each computed afresh on every call from the package
 * manager, resources, Build constants, AdsConfig or the clock. Only the install id is stored: init
 * creates it once and keeps it in the preferences it is given.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.config.AdsConfig;
import prefs.PreferenceHolder;

/** App and device facts the engine sends to its server. */
public final class AppInfo {

    /** Gives the install its unique id (key_unique_id), once. */
    public static void init(Context context, PreferenceHolder prefs) {
        // NA doubles as the default for a missing key, so the first run writes a random UUID and
        // later runs keep it. commit writes synchronously, so the id is saved before the caller
        // continues.
        if (prefs.preferences.getString("key_unique_id", "NA").equals("NA")) {
            prefs.editor.putString("key_unique_id", UUID.randomUUID().toString()).commit();
        }
    }

    /** The version code. */
    public static String getVersion(Context context) {
        try {
            // A package that can't be found yields NA instead of throwing.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "NA";
        }
    }

    public static String getLaunchCount() {
        return String.valueOf(AdsConfig.launchCount);
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width, then height, in pixels for the current orientation, for example 1080x2340.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getFormattedDate() {
        // Locale.ENGLISH keeps month abbreviations in English whatever the device language.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }
}
