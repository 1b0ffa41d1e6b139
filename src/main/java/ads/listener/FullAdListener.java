/*
 * Callbacks for one full-screen ad; a failure carries the network's AdType and a message.
 */
package ads.listener;

import ads.banner.AdType;

/** Full-screen (interstitial / app-open) ad result. */
public interface FullAdListener {
    void onFullAdLoaded();

    void onFullAdClosed();

    void onFullAdFailed(AdType type, String message);
}
