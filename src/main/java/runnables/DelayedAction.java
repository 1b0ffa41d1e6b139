/*
 * Run by the splash's delay timers; each run goes through the same guard, flag and choice,
 * whatever its kind.
 */
package runnables;

import com.example.printerapp.ui.activities.SplashActivity;

import prefs.PreferenceHolder;

/**
 * A delayed step of the splash: kind 0 the fallback after caching (6 s), 1 the timeout (10 s),
 * 2 the pause after the banner loaded (1.5 s). Each lets the splash go on: with a full ad
 * loaded it shows Start and the terms row, else it opens the next screen.
 */
public final class DelayedAction implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public DelayedAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Timers that fire after the splash is finishing or has launched do nothing.
        if (activity.isFinishing() || activity.getLaunched()) return;
        // Set before the choice so that a full ad loading afterwards still reaches showBanner
        // through SplashListener; a null prefsHelper counts as no ad.
        activity.setDashboardPending(true);
        PreferenceHolder prefs = activity.prefsHelper;
        if (prefs != null && prefs.isFullAdsLoaded) {
            activity.showBanner();
        } else {
            activity.openNextScreen();
        }
    }
}
