/*
 * When run after start-up, asks the AnalyticsTracker to cache the launch full ad for MainActivity
 * with a fresh FullAdCacheListener, unless the activity is finishing.
 */
package tracker;

import com.example.printerapp.ui.activities.MainActivity;

import ads.AnalyticsTracker;
import listeners.FullAdCacheListener;

/** Two seconds after the start-up tasks: caches the next full ad for the main screen. */
public final class DelayedLaunchTask implements Runnable {
    public final AnalyticsTracker tracker;
    public final MainActivity activity;

    public DelayedLaunchTask(AnalyticsTracker tracker, MainActivity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) tracker.cacheFullAd(activity, "cacheLaunchFullAd", new FullAdCacheListener());
    }
}
