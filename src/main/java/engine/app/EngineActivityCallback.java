/*
 * Listens on two channels. Activity lifecycle callbacks keep currentActivity pointing at the
 * latest started or resumed activity. The process lifecycle's ON_START, fired when the app as a
 * whole comes to the foreground, decides whether to show the app-open ad. That decision reads the
 * shared AppOpenAdsHandler.adsEnabled flag, the AppOpenAdManager singleton and the purchase flags;
 * a false adsEnabled is used up here, set back to true after one skipped return.
 */
package engine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.example.printerapp.ui.activities.SplashActivity;

import app.ads.AppOpenAdsHandler;
import app.ads2.AppOpenAdManager;
import config.AppConfig;

/**
 * The app-open hook: it follows the foreground activity, and when the app comes back to the
 * foreground it shows the cached app-open ad, unless the app itself left for another app (camera,
 * file picker: AppOpenAdsHandler.adsEnabled off), the user has purchased, or the splash is showing.
 */
public final class EngineActivityCallback implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public Activity currentActivity;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_START) return;
        if (!AppOpenAdsHandler.adsEnabled) {
            // the app sent the user away itself: skip this return, show on the next one
            AppOpenAdsHandler.adsEnabled = true;
            return;
        }
        Activity activity = currentActivity;
        AppOpenAdManager manager = AppOpenAdManager.instance;
        // Bails out when no activity is tracked or no manager exists yet.
        if (activity == null || activity instanceof SplashActivity || manager == null
                || AppConfig.hasPurchased(activity)) return;
        MaxAppOpenAd ad = manager.appOpenAd;
        // Shows only an ad that exists and is ready; otherwise this return passes without an ad.
        if (ad != null && ad.isReady()) ad.showAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so a late destroy of an old activity, arriving after a new one has
        // started, keeps the newer reference.
        if (currentActivity == activity) currentActivity = null;
    }
}
