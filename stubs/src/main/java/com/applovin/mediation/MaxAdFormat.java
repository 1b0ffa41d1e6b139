// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdFormat).
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN", 0, 0);
    private final String label;
    private final int width, height;

    MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    /** The size in dp; banners keep their fixed 50 dp height. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Ignores the activity and returns the fixed size, while MAX derives the width from the
        // screen.
        return new AppLovinSdkUtils.Size(width, height);
    }

    @Override
    public String toString() {
        return label;
    }
}
