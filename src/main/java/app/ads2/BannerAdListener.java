/*
 * Reports AdMob banner lifecycle events to analytics and forwards load results to an
 * AdViewListener. Each event name is adKey followed by a fixed suffix, so with adKey "home_" a
 * click logs "home_BANNER_ADS_CLICK". Constructing the listener already logs the request event, so
 * each construction counts as one request.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.banner.AdType;
import app.listener.AdViewListener;
import app.draw.AnalyticsLogger;

/**
 * Relays AdMob banner events into analytics events named adKey plus a fixed suffix, and forwards
 * load results to an AdViewListener.
 */
public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final AdViewListener listener;
    public final String adKey;
    public final Context context;

    public BannerAdListener(Context context, AdView adView, String adKey, AdViewListener listener) throws Exception {
        this.adView = adView;
        this.listener = listener;
        this.adKey = adKey;
        this.context = context;
        String sb = adKey + "BANNER_ADS_REQUEST";
        AnalyticsLogger.logEvent(context, sb);
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        String adKey = this.adKey;
        Context context = this.context;
        String sb = adKey + "BANNER_ADS_CLICK";
        AnalyticsLogger.logEvent(context, sb);
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        String adKey = this.adKey;
        Context context = this.context;
        // The error message is appended as is to the event name, e.g. adKey "home_" with message
        // "No fill" gives "home_BANNER_ADS_FAILED_WITH_CODE_No fill".
        String sb = adKey + "BANNER_ADS_FAILED_WITH_CODE_" + error.getMessage();
        AnalyticsLogger.logEvent(context, sb);
        // listener is called without a null check here and in onAdLoaded, so it must be non-null.
        listener.onAdFailed(AdType.ADS_ADMOB, error.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        String adKey = this.adKey;
        Context context = this.context;
        String sb = adKey + "BANNER_ADS_IMPRESSION";
        AnalyticsLogger.logEvent(context, sb);
        // Each impression logs two events: the keyed one and a fixed name shared by all keys.
        AnalyticsLogger.logEvent(this.context, "small_banner_testtttt");
    }


    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The loaded AdView itself is handed over, not a wrapper.
        listener.onAdLoaded(adView);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
