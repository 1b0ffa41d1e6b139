// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdFormat): the formats the code names.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL, REWARDED
}
