// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAd): a native ad with no assets.
package com.facebook.ads;

public class NativeAd implements Ad {
}
