/*
 * Connects Appnext banners and native ads to the engine's AdViewListener. It keeps a lazily
 * created shared instance and a binder that adds the native ad's title to its view. Its banner
 * listener turns Appnext load results into listener calls tagged ADS_APPNEXT.
 */
package app.ads2;

import android.app.Activity;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;

import ads.banner.AdType;
import app.listener.AdViewListener;

/** Appnext banners and native ads. */
public final class AppnextAdsHelper {
    private static AppnextAdsHelper instance;

    public static AppnextAdsHelper getInstance(Activity activity) {
        // The activity plays no part in creation; every caller gets the one shared instance.
        if (instance == null) instance = new AppnextAdsHelper();
        return instance;
    }

    /** Shows the ad's title in its native view. */
    public static void bindAdView(Activity activity, NativeAd ad, NativeAdView view) {
        // Adds a new TextView on every call and leaves the view's earlier children in place.
        TextView title = new TextView(activity);
        title.setText(ad.getAdTitle());
        view.addView(title);
    }

    /** Forwards an Appnext banner's result to the listener. */
    public static final class BannerListener extends com.appnext.banners.BannerListener {
        public final BannerView view;
        public final AdViewListener listener;

        public BannerListener(BannerView view, AdViewListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(String banner, AppnextAdCreativeType creativeType) {
            // Reports the BannerView itself as the loaded view; the banner string and creative
            // type are not passed on.
            listener.onAdLoaded(view);
        }

        @Override
        public void onError(AppnextError error) {
            listener.onAdFailed(AdType.ADS_APPNEXT, error.getErrorMessage());
        }
    }
}
