/*
 * Gathers the engine's small app actions; each builds a platform Intent or dialog. Store and web
 * links share storeUrl and openUrl. openUrl adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, because starting an activity from such a context needs a new task. The force-update
 * dialog hands its buttons a fresh AppUtils, and the exit paths close the task's activities with
 * finishAffinity.
 */
package app.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import config.AppConfig;

/** Small app actions of the engine: share, feedback, store pages, the force-update prompt, numbers. */
public final class AppUtils {

    /** The number in the string, or 0 for none. */
    public static int toInt(String value) {
        // The value is trimmed first, so " 12 " gives 12. Null, "" or "12a" throw inside the try
        // and give 0, as does a number beyond the int range.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, storeUrl(activity));
        // The chooser is titled with the app's label, and the shared text is this package's store
        // link.
        activity.startActivity(Intent.createChooser(intent, activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
    }

    public void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " feedback");
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void openMoreApps(Activity activity) {
        openUrl(activity, "https://play.google.com/store/search?q=pub:"
                + Uri.encode(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString()));
    }

    /** The force-update prompt: Update opens the store page, Exit leaves the app. */
    public static void showAppUpdate(Activity activity) {
        AppUtils defaults = new AppUtils();
        // Not cancelable, so back or an outside tap cannot close the prompt; the user must pick
        // Update or Exit.
        new AlertDialog.Builder(activity).setMessage(AppConfig.updateMessage).setCancelable(false)
                .setPositiveButton("Update", new ShowAdDialogListener(defaults, activity))
                .setNegativeButton("Exit", new ExitDialogListener(defaults, activity)).show();
    }

    public void handleShowClick(Context context) {
        openUrl(context, storeUrl(context));
    }

    public static void handleExitClick(Context context) {
        if (context instanceof Activity) ((Activity) context).finishAffinity();
    }

    /** The exit button of the exit screens: leaves the app. */
    public static void open(Activity activity) {
        activity.finishAffinity();
    }

    /** The key as the flag of the launch that came through it. */
    public static String getDefault(String key) {
        return key;
    }

    public static void applyDefault(Context context, String key) {
        // apply writes in the background: readers of these preferences see true at once, but it
        // reaches disk later.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).apply();
    }

    static String storeUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
