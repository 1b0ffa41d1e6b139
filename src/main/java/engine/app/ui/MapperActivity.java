/*
 * Routes a notification tap. onCreate cancels the tapped notification, reads the splash and
 * dashboard activity class names saved in default shared preferences, and passes the click extras
 * to openDashboard or openSplash. It finishes at once if either click extra is missing.
 * openDashboard falls back to openSplash when no dashboard name is stored; otherwise it starts
 * engine services, caches a launch full-screen ad and applies a launch default before it opens the
 * dashboard. Every path through onCreate ends in finish, so this activity does not stay open.
 */
package engine.app.ui;

import listeners.FullAdCacheListener;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.config.LaunchHelper;

import callback.EngineCallback;

import app.ads2.AppUtils;

import ads.AnalyticsTracker;
import ads.EngineServices;

public class MapperActivity extends Activity {

    /**
     * Both names are set in onCreate and become empty strings when no preference is saved.
     */
    public String splashClassName;
    public String dashboardClassName;

    public final void openSplash(String clickType, String clickValue) {
        // Only a null name skips the launch; the activity finishes either way.
        if (splashClassName != null) {
            Intent intent = new Intent();
            intent.setClassName(this, splashClassName);
            // NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task and
            // clears the activities already in it, so Back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("click_type", clickType);
            intent.putExtra("click_value", clickValue);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    public final void openDashboard(String clickType, String clickValue, boolean fromCdoPage) {
        // An empty name counts as unset, and empty is what onCreate stores when the preference is
        // missing.
        if (dashboardClassName == null || dashboardClassName.isEmpty() ) {
            openSplash(clickType, clickValue);
            return;
        }
        // Services, ad caching and the launch default are set up only on the dashboard path;
        // openSplash does none of them.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        new EngineServices(this).initServices(false, new EngineCallback());
        tracker.cacheFullAd(this, "cacheLaunchFullAd", new FullAdCacheListener());
        AppUtils.applyDefault(this, AppUtils.getDefault(LaunchHelper.LAUNCH_KEY));

        Intent settings = new Intent();
        settings.setClassName(this, dashboardClassName);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        settings.putExtra("click_type", clickType);
        settings.putExtra("click_value", clickValue);
        // Only the dashboard intent carries from_cdo_page, and its value comes from the caller.
        settings.putExtra("from_cdo_page", fromCdoPage);
        try {
            startActivity(settings);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove the unnecessary default background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();

        splashClassName = preferences.getString("SplashName", "");
        dashboardClassName = preferences.getString("DashboardName", "");

        Intent intent = getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        String fromInhouse = intent.getStringExtra("from_inhouse");
        boolean fromCdoPage = intent.getBooleanExtra("from_cdo_page", false);
        // If keynotiId is absent this defaults to 0, so cancel then targets notification id 0.
        int notificationId = intent.getIntExtra("keynotiId", 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
        System.out.println("0643 key value " + clickValue + "  " + notificationId + " " + fromInhouse + " " + fromCdoPage);

        // Activity was launched from a notification click; route it by its extras
        if (clickType != null && clickValue != null) {
            // The checks run in order: gcm_applaunch comes before from_inhouse, which comes before
            // from_cdo_page. For example, click_value gcm_applaunch with from_cdo_page true still
            // calls openDashboard with false.
            if (clickValue.equals("gcm_applaunch")) {
                openDashboard(clickType, clickValue, false);
            }
            else if (fromInhouse != null && fromInhouse.equalsIgnoreCase("true")) {
                openDashboard(clickType, clickValue, false);
            }
            else if (fromCdoPage) {
                openDashboard(clickType, clickValue, true);
            }
            else {
                openSplash(clickType, clickValue);
            }
        } else {
            // Without both extras there is nothing to route, so the activity just closes.
            finish();
        }
    }

}
