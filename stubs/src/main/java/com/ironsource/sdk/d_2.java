// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.d_2) that the code calls; it
// exists in no library.
package com.ironsource.sdk;

public class d_2 {
    /** The product type of an instance. */
    public static String a(b_2 data) {
        return data.a() ? "Banner" : "Interstitial";
    }
}
