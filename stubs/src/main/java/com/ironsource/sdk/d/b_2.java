// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.d.b_2, the publisher agent)
// whose fields the code reads; it exists in no library.
package com.ironsource.sdk.d;

import com.ironsource.sdk.controller.j_2;

public class b_2 implements com.ironsource.sdk.j.a.b_2, com.ironsource.sdk.j.a.c {
    public j_2 a, e;
    public String c, d;
}
