/*
 * Gives a lifecycle callback type whose methods all do nothing, so registering it changes no
 * activity behaviour. It only keeps value reachable while the callback stays registered. The
 * private constructor stops the outer class from being instantiated.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Helpers for recreating an activity. */
public final class RecreationHelper {
    private RecreationHelper() {
    }

    /** Activity callbacks registered while an activity is recreated; value is the recreation token. */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Untyped and public, so code that reads it must cast it back.
         */
        public Object value;

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
