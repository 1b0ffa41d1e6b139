// Stand-in for Appnext (com.appnext.banners.BannerListener): callbacks do nothing.
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdLoaded(String banner, AppnextAdCreativeType creativeType) { }

    public void onError(AppnextError error) { }

    public void adImpression() { }

    public void onAdClicked() { }
}
