// Stand-in for Appnext (com.appnext.banners.BannerSize).
package com.appnext.banners;

public enum BannerSize {
    MEDIUM_RECTANGLE
}
