package engine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.printerapp.ui.activities.SplashActivity;

import app.ads2.AppOpenAdManager;

/**
 * The app-open hook: it follows the foreground activity, and when the app comes back to the
 * foreground (outside the splash) it lets the app-open ad manager show its cached ad.
 */
public final class EngineActivityCallback implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public Activity currentActivity;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Activity activity = currentActivity;
        if (event == Lifecycle.Event.ON_START && activity != null && !(activity instanceof SplashActivity)) {
            AppOpenAdManager.getInstance().showAppOpenAd(activity);
        }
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
        if (currentActivity == activity) currentActivity = null;
    }
}
