/*
 * Acts on the click extras of the activity's launch intent when run: "click_type" selects the
 * action and "click_value" supplies its data. A "url" type opens the value as a URI through a
 * Custom Tabs view intent. A "deeplink" type maps fixed values to rate, home, feedback, share,
 * more-apps or update actions. The static helpers show the rate and update prompts and read the
 * app version. Missing extras, or an unknown type or value, do nothing.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import app.customtabs.CustomTabsBuilder;
import app.customtabs.CustomTabsIntentWrapper;

import app.ads2.CloseDialogListener;
import app.ads2.ExitDialogListener;
import app.ads2.ShowAdDialogListener;
import app.ads2.AppUtils;
import appinfo.AppInfo;

public final class LaunchIntentMapper implements Runnable {
    public final Activity activity;
    public final AnalyticsTracker container;

    public LaunchIntentMapper(AnalyticsTracker container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    /** The rate prompt of the menu (true: straight to the store page) and of the launch prompts (false: asks first). */
    public static void showRateDialog(boolean direct, Activity activity) {
        RateHelper.openRate(direct, activity);
    }

    /** The update prompt: Update opens the store page; a forced one offers only Exit besides. */
    public static void showUpdateDialog(Activity activity, String message, boolean force) {
        // One AppUtils instance is shared by both button listeners of the dialog.
        AppUtils defaults = new AppUtils();
        // A forced prompt can't be dismissed with back or an outside tap, so the user must pick
        // Update or Exit.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(!force)
                .setPositiveButton("Update", new ShowAdDialogListener(defaults, activity));
        if (force) {
            builder.setNegativeButton("Exit", new ExitDialogListener(defaults, activity));
        } else {
            builder.setNegativeButton("Later", new CloseDialogListener());
        }
        builder.show();
    }

    /** The version the engine reports, as AppConfig.latestVersion names it. */
    public static String getAppVersion(Context context) {
        return AppInfo.getVersion(context);
    }

    @Override
    public void run() {
        // Throws NullPointerException before the intent is read if the tracker is null.
        container.getClass();
        Activity act = this.activity;
        Intent intent = act.getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickData = intent.getStringExtra("click_value");
        System.out.println("AHandler.callingForMapper " + clickType + " " + clickData);
        // Both extras must be present; if either is missing, the run ends with no action.
        if (clickType != null) {
            if (clickData != null) {
                // Any exception, such as no app being able to open the URI, is printed and
                // dropped.
                try {
                    if (clickType.equalsIgnoreCase("url")) {
                        Intent intentUrl = new Intent("android.intent.action.VIEW");
                        CustomTabsBuilder builder = new CustomTabsBuilder();

                        // OR-ing with 0xFF000000 sets the alpha byte to full, so the toolbar color
                        // is always opaque.
                        builder.toolbarColor = ContextCompat.getColor(act, R.color.colorPrimary) | 0xFF000000;

                        intentUrl.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);

                        // The intent is new and has no session extra yet, so this always adds one
                        // with a null binder, which marks a Custom Tabs intent that has no
                        // session.
                        if (!intentUrl.hasExtra("android.support.customtabs.extra.SESSION")) {
                            Bundle extras = new Bundle();
                            BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                            intentUrl.putExtras(extras);
                        }

                        intentUrl.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                        Integer toolbarColor = builder.toolbarColor;
                        Bundle params = new Bundle();
                        // toolbarColor was just set above, so this put always runs.
                        if (toolbarColor != null) params.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                        intentUrl.putExtras(params);
                       intentUrl.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
                       CustomTabsIntentWrapper intent2 = new CustomTabsIntentWrapper(intentUrl);
                        Uri uri = Uri.parse(clickData);
                        Intent viewIntent = intent2.intent;
                        viewIntent.setData(uri);
                        // The intent is started from this activity's context, so no new-task flag
                        // is needed.
                        ContextCompat.startActivity(act, viewIntent, null);
                    } else if (clickType.equalsIgnoreCase("deeplink")) {
                        // A switch on a String is case-sensitive, unlike the equalsIgnoreCase
                        // checks on the type; any value outside these cases does nothing.
                        switch (clickData) {
                            case "gcm_rateapp":
                                RateHelper.openRate(true, act);
                                break;
                            case "gcm_removeads":
                                AnalyticsTracker.openHomeMapper(act, "Home_Mapper");
                                break;
                            case "gcm_feedback":
                                new AppUtils().sendFeedback(act);
                                break;
                            case "gcm_shareapp":
                                new AppUtils().shareApp(act);
                                break;
                            case "gcm_moreapp":
                                AppUtils.openMoreApps(act);
                                break;
                            case "gcm_force_appUpdate":
                                AppUtils.showAppUpdate(act);
                                break;
                            default:
                        }

                    }
                } catch (Exception e) {
                    System.out.println("AHandler.callingForMapper excep " + e.getMessage());
                }
            }
        }
    }
}
