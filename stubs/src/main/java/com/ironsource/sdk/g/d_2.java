// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.g.d_2) whose product types
// the code names; it exists in no library.
package com.ironsource.sdk.g;

public class d_2 {
    public enum e_2 {
        Interstitial, Banner
    }
}
