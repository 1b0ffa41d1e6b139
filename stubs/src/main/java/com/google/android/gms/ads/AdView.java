// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): loadAd shows a plain "Ad"
// placeholder and reports onAdLoaded, or onAdFailedToLoad when MobileAds.failLoads is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request, ad unit ID and size are ignored, whereas the SDK's loadAd throws
     * IllegalStateException when the size or ad unit ID is unset.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                if (listener != null) listener.onAdFailedToLoad(MobileAds.noFill());
                return;
            }
            removeAllViews();
            addView(placeholder(getContext()));
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** The plain "Ad" view every ad stand-in shows. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
