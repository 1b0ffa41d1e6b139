// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdSize).
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250);
    public final int width, height;

    AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
