/*
 * Tells whether the device runs API level 33 or higher.
 */
package compat;

import android.os.Build;

/** Android version checks. */
public final class AppVersion {
    private AppVersion() {
    }

    public static boolean isAndroid13OrHigher() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
