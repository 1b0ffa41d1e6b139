// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.controller.j_2, the
// controller) that the code calls; it exists in no library. It keeps the instances it is given and
// does nothing else.
package com.ironsource.sdk.controller;

import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

import java.util.HashMap;
import java.util.Map;

public class j_2 {
    private final Map<String, c> instances = new HashMap<>();

    public c a(d_2.e_2 type, String id) {
        return instances.get(type + id);
    }

    public void a(d_2.e_2 type, String id, c instance) {
        instances.put(type + id, instance);
    }

    public void a(String appKey, String userId, c instance, com.ironsource.sdk.j.a.b_2 listener) { }

    public void a(String appKey, String userId, c instance, com.ironsource.sdk.j.a.c listener) { }

    public void a(c instance, Map params, com.ironsource.sdk.j.a.b_2 listener) { }

    public void a(c instance, Map params, com.ironsource.sdk.j.a.c listener) { }
}
