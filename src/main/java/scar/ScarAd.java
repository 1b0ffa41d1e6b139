/*
 * Implementations display their loaded ad over the given activity.
 */
package scar;

import android.app.Activity;

/** A loaded SCAR ad that can be shown. */
public interface ScarAd {
    void show(Activity activity);
}
