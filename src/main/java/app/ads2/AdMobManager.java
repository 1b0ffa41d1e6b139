/*
 * Loads AdMob banners sized to the full screen width and reports failures through an
 * AdViewListener tagged ADS_ADMOB. Both static loaders run the same steps: check the unit id,
 * create an AdView, compute an anchored adaptive size, apply the process-wide request
 * configuration, attach a BannerAdListener and start the load. The collapsible variant only adds a
 * network extra to the request. The singleton exists so that MobileAds.initialize runs once per
 * process.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import mediation.AdRequestConfigProvider;
import ads.banner.AdType;
import app.listener.AdViewListener;

public final class AdMobManager {

    /**
     * Created lazily by getInstance. The static banner loaders do not go through it.
     */
    public static AdMobManager instance;

    public AdMobManager(Context context) {
        MobileAds.initialize(context, new InitializationListener());
    }

    public static void loadBanner(Activity activity, String fullId, String bannerId, AdViewListener listener) {
        AdType type = AdType.ADS_ADMOB;
        // A null or empty id is reported to the listener at once, and no view is created.
        if (bannerId == null || bannerId.equals("")) {
            listener.onAdFailed(type, "Banner Id null");
        } else {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(bannerId);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Converts the screen width from pixels to dp and truncates the result. For example,
            // 1080 px at density 2.625 gives 411 dp, which is the width the adaptive size call
            // takes.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The configuration is set on MobileAds for the whole process, so it applies to every
            // later request, not only this one.
            MobileAds.setRequestConfiguration(AdRequestConfigProvider.getConfiguration());

            try {
                adView.setAdListener(new BannerAdListener(activity, adView, fullId, listener));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                listener.onAdFailed(type, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static void loadCollapsibleBanner(Activity activity, String fullId, String bannerId, AdViewListener listener) {
        AdType type = AdType.ADS_ADMOB;
        if (bannerId == null || bannerId.equals("")) {
            listener.onAdFailed(type, "Banner Id null");
        } else {

            AdView adView = new AdView(activity);
            adView.setAdUnitId(bannerId);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            Bundle extras = new Bundle();
            // The "collapsible" extra with value "bottom" is sent through the AdMob adapter's
            // network extras. This is the only difference from loadBanner.
            extras.putString("collapsible", "bottom");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            MobileAds.setRequestConfiguration(AdRequestConfigProvider.getConfiguration());
            try {
                adView.setAdListener(new BannerAdListener(activity, adView, fullId, listener));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                listener.onAdFailed(type, e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * Double-checked creation. Only the context passed on the first call is used for
     * initialization; later contexts are ignored.
     */
    public static AdMobManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdMobManager.class) {
                if (instance == null) {
                    instance = new AdMobManager(context);
                }
            }
        }
        return instance;
    }

    public static final class InitializationListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete(InitializationStatus initializationStatus) { }
    }
}
