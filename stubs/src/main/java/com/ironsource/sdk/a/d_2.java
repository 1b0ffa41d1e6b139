// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.a.d_2, the event logger) that
// the code calls; it exists in no library. It sends nothing.
package com.ironsource.sdk.a;

import java.util.Map;

public class d_2 {
    public static void a(f_2 event, Map<String, Object> params) { }
}
