// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.service.b_2, device
// information) that the code calls; it exists in no library.
package com.ironsource.sdk.service;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public static JSONObject a(Context context) throws JSONException {
        return new JSONObject().put("deviceModel", Build.MODEL).put("deviceOSVersion", Build.VERSION.RELEASE);
    }
}
