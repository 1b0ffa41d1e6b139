/*
 * Single-method interface, implemented by whoever shows the launch full ad.
 */
package app.listener;

/** Told when the config is in and the launch full ad may be shown. */
public interface ResponseCallback {
    void showFullAdsOnLaunch();
}
