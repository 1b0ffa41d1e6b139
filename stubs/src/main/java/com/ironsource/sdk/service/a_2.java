// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.service.a_2, per-instance
// counters) that the code calls; it exists in no library.
package com.ironsource.sdk.service;

import java.util.HashMap;

public class a_2 {
    public static final HashMap<String, Long> b = new HashMap<>();

    public static Long c(String instanceId) {
        return b.get(instanceId);
    }
}
