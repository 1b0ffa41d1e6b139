/*
 * Process-wide singleton whose adView field callers set and read to share the current Facebook
 * banner.
 */
package adnetwork;

import com.facebook.ads.AdView;

/** Holds the current Facebook banner. */
public final class FacebookAdsManager {
    private static FacebookAdsManager instance;
    public AdView adView;

    public static FacebookAdsManager getInstance() {
        if (instance == null) instance = new FacebookAdsManager();
        return instance;
    }
}
