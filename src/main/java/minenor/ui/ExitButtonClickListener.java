/*
 * Handles button clicks on the exit activity, with the action code fixed at construction. The
 * game-url action needs a non-empty url and a non-empty open mode from LaunchHelper. It then
 * either opens the url in a Custom Tab, whose toolbar color depends on a dashboard view type, or
 * hands the url to a plain VIEW intent. The view type comes from the dashboardSettings string or,
 * for one value, from remote config.
 */
package minenor.ui;

import ads.AnalyticsTracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import app.customtabs.CustomTabsBuilder;
import app.customtabs.CustomTabsIntentWrapper;
import app.remoteconfig.RemoteConfigHolder;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import engine.app.exitapp.ExitAdsType2Activity;

import app.config.LaunchHelper;

import app.ads2.AppUtils;

import app.support.AppLogger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared by three buttons. Action 0 opens the configured game url, 1 calls AppUtils.open,
 * and any other value dismisses the dialog.
 */
public final class ExitButtonClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final ExitAdsType2Activity activity;

    public ExitButtonClickListener(ExitAdsType2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        switch (action)
        {
            case 0:
            {
                ExitAdsType2Activity host = activity;
                // Only the instance lookup runs here; the returned object is used for nothing
                // beyond getClass.
                AnalyticsTracker.getInstance().getClass();

                boolean b;

                // A null or empty gameUrl ends the click with nothing opened.
                if (LaunchHelper.gameUrl != null && !LaunchHelper.gameUrl.equalsIgnoreCase("")) {
                    b = true;
                } else {
                    b = false;
                }

                if (b) {
                    // This default view type is kept when dashboardSettings is missing, has no
                    // '#', or has an unrecognised second part.
                    String dashboardViewType = "2";
                    AnalyticsTracker.getInstance().getClass();
                    AnalyticsTracker.prepare();
                    AnalyticsTracker.getInstance().getClass();
                    if (LaunchHelper.gameUrlOpenMode != null && !LaunchHelper.gameUrlOpenMode.equalsIgnoreCase("")) {
                        b = true;
                    } else {
                        b = false;
                    }

                    // The two modes are checked independently below; a non-empty mode that matches
                    // neither opens nothing.
                    if (b) {
                        AppLogger.appendAndLog(new StringBuilder("Hello openGameUrl hi test  url ").append(LaunchHelper.gameUrlOpenMode).append(" "), LaunchHelper.gameUrlInfo, "Utils");
                        if (LaunchHelper.gameUrlOpenMode.equalsIgnoreCase("open_with_custom_tab")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            CustomTabsBuilder colorBuilder = new CustomTabsBuilder();
                            try {
                                if (LaunchHelper.dashboardSettings != null && !LaunchHelper.dashboardSettings.equals("") && LaunchHelper.dashboardSettings.length() > 0 && LaunchHelper.dashboardSettings.contains("#")) {
                                    // The second '#'-separated part chooses the view type: "x#3"
                                    // gives "3", "x#4" reads dashboard_view_type from remote
                                    // config, and "x#9" keeps "2". For "x#", split drops the
                                    // trailing empty part, arr[1] throws, and the catch keeps the
                                    // default.
                                    String[] arr = LaunchHelper.dashboardSettings.split("#");
                                    String tag = arr[1];
                                    if (tag != null) {
                                        if (tag.equals("4")) {
                                            // Creates the shared RemoteConfigHolder lazily,
                                            // rechecking under the class lock so that concurrent
                                            // callers create only one.
                                            if (RemoteConfigHolder.instance == null) {
                                                synchronized (RemoteConfigHolder.class) {
                                                    if (RemoteConfigHolder.instance == null) {
                                                        RemoteConfigHolder.instance = new RemoteConfigHolder();
                                                    }
                                                }
                                            }
                                            RemoteConfigHolder companion = RemoteConfigHolder.instance;
                                            String viewType = companion.config.getString("dashboard_view_type");
                                            // Throws if remote config returns null; the
                                            // surrounding catch then leaves the view type at "2".
                                            Intrinsics.checkNotNullExpressionValue(viewType, "mFirebaseRemoteConfig.ge\u2026ring(DASHBOARD_VIEW_TYPE)");
                                            dashboardViewType = viewType;
                                        } else {
                                            b = arr[1].equals("1");
                                            if (b || arr[1].equals("2") || arr[1].equals("3")) {
                                                dashboardViewType = arr[1];
                                            }
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            if (dashboardViewType.equals("1")) {
                                // ORing with 0xff000000 forces a fully opaque alpha. Type "1" gets
                                // colorPrimaryDark and every other type gets white.
                                colorBuilder.toolbarColor = ContextCompat.getColor(host, R.color.colorPrimaryDark) | 0xff000000;
                            } else {
                                colorBuilder.toolbarColor = ContextCompat.getColor(host, R.color.white) | 0xff000000;
                            }

                            // The session extra must be present, even with a null binder, for the
                            // browser to treat the intent as a Custom Tab.
                            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                Bundle bundle = new Bundle();
                                BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                                intent.putExtras(bundle);
                            }

                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                            Integer toolbarColor = colorBuilder.toolbarColor;
                            Bundle bundle = new Bundle();
                            if (toolbarColor != null) {
                                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor.intValue());
                            }

                            intent.putExtras(bundle);
                            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                            CustomTabsIntentWrapper tabIntent = new CustomTabsIntentWrapper(intent);
                            if (LaunchHelper.gameUrl != null && !LaunchHelper.gameUrl.equalsIgnoreCase("")) {
                                tabIntent.intent.setData(Uri.parse(LaunchHelper.gameUrl));
                                ContextCompat.startActivity(host, tabIntent.intent, null);
                            }
                        }

                        if (LaunchHelper.gameUrlOpenMode.equalsIgnoreCase("open_with_chrome")) {
                            // Uses a plain VIEW intent, so the system picks the handling app; the
                            // url passed the non-empty check above.
                            host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(LaunchHelper.gameUrl)));
                        }
                    }
                }
                break;
            }

            case 1:
            {
                ExitAdsType2Activity host = activity;
                // Delegates entirely to AppUtils.open, with the activity passed in.
                AppUtils.open(host);
                break;
            }
            default:
            {
                ExitAdsType2Activity host = activity;
                // If no dialog has been created, the dismiss is skipped and the click does
                // nothing.
                AlertDialog dialog = host.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }

    }
}
