/*
 * ScarRewardedAdapter calls onAdLoaded after its handler, and not on failure.
 */
package scar;

/** Told when a SCAR ad has loaded. */
public interface ScarLoadListener {
    void onAdLoaded();
}
