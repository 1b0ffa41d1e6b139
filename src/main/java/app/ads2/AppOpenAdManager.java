/*
 * Keeps one process-wide AppLovin MAX app-open ad and loads it on request, reporting to a
 * FullAdListener. loadAppOpenAd creates and loads a new MaxAppOpenAd only when none is ready. The
 * listener it installs reloads after every dismissal, so a fresh ad is fetched each time one
 * closes. The ad lives in the public appOpenAd field, which AppOpenAdListener also clears.
 */
package app.ads2;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ads.banner.AdType;
import ads.listener.FullAdListener;
import config.AppConfig;

public final class AppOpenAdManager {
    /**
     * Created lazily by getInstance, with no locking.
     */
    public static AppOpenAdManager instance;
    public MaxAppOpenAd appOpenAd;

    public static AppOpenAdManager getInstance() {
        if (instance == null) instance = new AppOpenAdManager();
        return instance;
    }

    /**
     * notifyLoad decides whether load success and load failure reach the listener; a display
     * failure and a close are reported either way. For example, the reload after a dismissal
     * passes false, so a failed reload makes no call at all.
     */
    public void loadAppOpenAd(final Context context, final String adUnitId, final FullAdListener listener, final boolean notifyLoad) {
        // no app-open ad is requested for a purchase or an active subscription
        if (context != null && AppConfig.hasPurchased(context)) return;
        // A null context, or a null or empty unit id, fails at once with "Id null". The listener
        // is called without a null check, so it must be non-null here.
        if (context == null || adUnitId == null || adUnitId.equals("")) {
            listener.onFullAdFailed(AdType.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        // A ready ad is kept and no request is made. A missing ad, or an unready one (destroyed
        // first), is replaced by a new instance.
        if (maxAppOpenAd == null || !maxAppOpenAd.isReady()) {
            if (maxAppOpenAd != null) {
                maxAppOpenAd.destroy();
            }
            this.appOpenAd = new MaxAppOpenAd(adUnitId, context);
            this.appOpenAd.setListener(new MaxAdListener() {
                public void onAdLoaded(MaxAd maxAd) {
                    if (notifyLoad) {
                        listener.onFullAdLoaded();
                    }
                }

                public void onAdLoadFailed(String adUnit, MaxError maxError) {
                    if (notifyLoad) {
                        listener.onFullAdFailed(AdType.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
                    }
                }

                public void onAdDisplayed(MaxAd maxAd) {
                }

                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    listener.onFullAdFailed(AdType.APP_OPEN_ADS_APPLOVIN, maxError.getMessage());
                }

                public void onAdHidden(MaxAd maxAd) {
                    // Nulling the field before the recursive call makes that call take the
                    // creation branch instead of treating the dismissed ad as current.
                    AppOpenAdManager.this.appOpenAd = null;
                    listener.onFullAdClosed();
                    AppOpenAdManager.this.loadAppOpenAd(context, adUnitId, listener, false);
                }

                public void onAdClicked(MaxAd maxAd) {
                }
            });
            this.appOpenAd.loadAd();
        }
    }
}
