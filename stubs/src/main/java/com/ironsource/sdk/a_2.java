// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.a_2, a banner size) that the
// code reads; it exists in no library.
package com.ironsource.sdk;

public class a_2 {
    public int a, b;
    public String c;
}
