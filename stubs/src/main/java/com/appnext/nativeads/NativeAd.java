// Stand-in for Appnext (com.appnext.nativeads.NativeAd): a placeholder native ad titled "Ad".
package com.appnext.nativeads;

public class NativeAd {
    public String getAdTitle() {
        return "Ad";
    }
}
