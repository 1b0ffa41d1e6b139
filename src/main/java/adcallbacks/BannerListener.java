/*
 * Callback pair through which the splash learns the banner's outcome.
 */
package adcallbacks;

/** Told whether the splash banner loaded. */
public interface BannerListener {
    void onBannerLoaded();

    void onBannerFailed();
}
