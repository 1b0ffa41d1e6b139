// Stand-in for Facebook Audience Network (com.facebook.ads.AdView): loadAd shows a plain "Ad"
// placeholder and reports onAdLoaded, or onError(No Fill) when AudienceNetworkAds.failLoads is set.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /**
     * Placement ID and size are ignored here, while Audience Network uses them to request and size
     * the banner.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        AudienceNetworkAds.post(() -> {
            if (AudienceNetworkAds.failLoads) {
                if (listener != null) listener.onError(this, AdError.NO_FILL);
                return;
            }
            removeAllViews();
            addView(com.google.android.gms.ads.AdView.placeholder(getContext()));
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
