// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.g.c, a demand source) that
// the code builds; it exists in no library.
package com.ironsource.sdk.g;

import java.util.Map;

public class c {
    public final String a, b;
    public final Map<String, String> c;
    public final Object d;

    public c(String id, String name, Map<String, String> params, Object listener) {
        this.a = id;
        this.b = name;
        this.c = params;
        this.d = listener;
    }
}
