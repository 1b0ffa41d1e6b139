/*
 * Banner and native loads report here; a failure carries the ad network type and its message.
 */
package app.listener;

import android.view.View;

import ads.banner.AdType;

/** Banner / native result: the loaded view, or which network failed and why. */
public interface AdViewListener {
    void onAdLoaded(View view);

    void onAdFailed(AdType type, String message);
}
