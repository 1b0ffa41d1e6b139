// Stand-in for Appnext (com.appnext.banners.BannerView): no network; loadAd shows a plain "Ad"
// placeholder on the main Looper and reports onAdLoaded, or onError(No Ads) when a test sets
// failLoads.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerView extends FrameLayout {
    /** A test sets this to make every Appnext banner load fail. */
    public static boolean failLoads;
    private String placementId;
    private BannerSize size;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize size) {
        this.size = size;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored here, while Appnext applies its settings to the load.
     */
    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                if (listener != null) listener.onError(new AppnextError(AppnextError.NO_ADS));
                return;
            }
            removeAllViews();
            addView(com.google.android.gms.ads.AdView.placeholder(getContext()));
            if (listener != null) listener.onAdLoaded(placementId, AppnextAdCreativeType.STATIC);
        });
    }
}
