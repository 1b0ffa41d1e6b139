/*
 * Holds the splash screen's views, taking most of them from the caller and finding one by id.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import extras.ExtraPair;

/** View binding of activity_splash; adsHolder is the banner holder (adsholder) inside root. */
public final class ActivitySplashBinding {
    public final RelativeLayout root;
    public final LinearLayout adsbanner;
    public final LinearLayout adsHolder;
    public final RelativeLayout layoutStart;
    public final ExtraPair layoutTnc;

    public ActivitySplashBinding(RelativeLayout root, LinearLayout adsbanner, RelativeLayout layoutStart,
                                 ExtraPair layoutTnc) {
        this.root = root;
        this.adsbanner = adsbanner;
        // Looked up in root by id rather than passed in; findViewById returns null if the layout
        // has no adsholder.
        this.adsHolder = root.findViewById(R.id.adsholder);
        this.layoutStart = layoutStart;
        this.layoutTnc = layoutTnc;
    }
}
