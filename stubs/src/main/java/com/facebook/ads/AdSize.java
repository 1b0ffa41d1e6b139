// Stand-in for Facebook Audience Network (com.facebook.ads.AdSize).
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);
    public final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
