// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinAdView): loadNextAd shows a plain "Ad"
// placeholder and reports adReceived, or failedToReceiveAd(204) when AppLovinSdk.failLoads is set.
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends RelativeLayout {
    private AppLovinAdLoadListener listener;

    /**
     * The size is ignored here, unlike AppLovin's view, which sizes its ad by it.
     */
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        AppLovinSdk.post(() -> {
            if (AppLovinSdk.failLoads) {
                if (listener != null) listener.failedToReceiveAd(204);
                return;
            }
            removeAllViews();
            addView(com.google.android.gms.ads.AdView.placeholder(getContext()));
            if (listener != null) listener.adReceived(new AppLovinAd() { });
        });
    }
}
