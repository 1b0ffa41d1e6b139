// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.service.d_2, a
// device-information listener) that the code calls; it exists in no library.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface d_2 {
    void a(JSONObject deviceInfo);
}
