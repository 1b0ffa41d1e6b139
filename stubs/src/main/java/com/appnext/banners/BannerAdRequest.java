// Stand-in for Appnext (com.appnext.banners.BannerAdRequest): keeps categories and postback.
package com.appnext.banners;

public class BannerAdRequest {
    private String categories, postback;

    public BannerAdRequest setCategories(String categories) {
        this.categories = categories;
        return this;
    }

    public BannerAdRequest setPostback(String postback) {
        this.postback = postback;
        return this;
    }
}
