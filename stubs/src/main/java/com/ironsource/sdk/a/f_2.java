// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.a.f_2, an event) that the
// code names; it exists in no library.
package com.ironsource.sdk.a;

public class f_2 {
    public static final f_2 g = new f_2();
}
