/*
 * Returns display density scale times four, rounded; 480 dpi gives 12.
 */
package app.screen;

import android.content.Context;

public final class DensityUtil {

    public static int getDensityScale(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().densityDpi / 160.0F * 4);
    }

}
