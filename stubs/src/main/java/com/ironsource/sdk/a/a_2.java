// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.a.a_2, an event's parameters)
// that the code builds; it exists in no library.
package com.ironsource.sdk.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, Object> a = new HashMap<>();

    public a_2 a(String key, Object value) {
        a.put(key, value);
        return this;
    }
}
