// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize): width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive height: 50 dp, as for a phone-width banner. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK picks the height from the device's screen; here it never varies.
        return new AdSize(width, 50);
    }
}
