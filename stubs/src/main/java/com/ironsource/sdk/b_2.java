// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.b_2, an ad instance's data)
// that the code reads; it exists in no library.
package com.ironsource.sdk;

import java.util.Map;

public class b_2 {
    /** Rewarded. */
    public boolean a;
    /** Instance id and name. */
    public String b, c;
    /** In-app bidding. */
    public boolean d;
    /** Banner size, null for a full-screen instance. */
    public a_2 e;
    public Map<String, String> f;
    public Object g;
    /** Load started. */
    public boolean h;

    /** Whether this is a banner instance: only banners carry a size. */
    public boolean a() {
        return e != null;
    }
}
