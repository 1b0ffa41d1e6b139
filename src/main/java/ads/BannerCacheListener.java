/*
 * A single listener spans the whole splash banner walk. BannerLoader passes it to BannerAdManager,
 * and each failure bumps index and calls BannerLoader again, so this shared index decides which
 * entry is tried next. The loaded view is moved into loaderView before the splash is told.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.printerapp.ui.activities.SplashActivity;

import adloader.AdOptions;
import adloader.BannerLoader;
import ads.banner.AdType;
import app.config.LaunchHelper;
import app.listener.AdViewListener;

/**
 * Caches the splash banner into the tracker's loaderView, walking the banner list on failure, and
 * tells the splash whether a banner loaded.
 */
public final class BannerCacheListener implements AdViewListener {
    public final SplashActivity activity;
    public final FrameLayout loaderView;
    public final AnalyticsTracker tracker;
    public final AdOptions options;
    public final String placement;
    /**
     * Starts at 0, the first banner entry. Only onAdFailed advances it.
     */
    public int index;

    public BannerCacheListener(SplashActivity activity, FrameLayout loaderView, AnalyticsTracker tracker, AdOptions options, String placement) {
        this.activity = activity;
        this.loaderView = loaderView;
        this.tracker = tracker;
        this.options = options;
        this.placement = placement;
    }

    @Override
    public void onAdLoaded(View view) {
        // Detaching first avoids the exception addView throws for a child that still has a parent.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        loaderView.removeAllViews();
        loaderView.addView(view);
        activity.onBannerLoaded();
    }

    @Override
    public void onAdFailed(AdType type, String message) {
        // Pre-increment: with two entries, the first failure moves index to 1 and retries, and the
        // second moves it to 2 and reports failure. BannerLoader repeats the size check before it
        // requests.
        if (++index >= LaunchHelper.bannerList.size()) {
            activity.onBannerFailed();
        } else {
            BannerLoader.load(activity, placement, options.mode, this);
        }
    }
}
