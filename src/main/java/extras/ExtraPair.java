/*
 * Serves as a holder for the terms row's views, built by the public constructor, and as one shared
 * key and value pair, built privately.
 */
package extras;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * View binding of layout_tnc (the terms row included in activity_splash); ll is its root. The
 * splash also reads launchExtra(): the extra (key ll, value privacyCheckbox) it hands the next screen.
 */
public final class ExtraPair {
    /**
     * Typed Object because it holds the root layout in a binding and the key string in the launch
     * extra; privacyCheckbox likewise holds either the checkbox or the value.
     */
    public final Object ll;
    public final LinearLayout bottom;
    public final Object privacyCheckbox;
    public final TextView tvPrivacy;
    public final TextView tvPrivacy1;

    public ExtraPair(LinearLayout root, LinearLayout bottom, AppCompatCheckBox privacyCheckbox, TextView tvPrivacy,
                     TextView tvPrivacy1) {
        this.ll = root;
        this.bottom = bottom;
        this.privacyCheckbox = privacyCheckbox;
        this.tvPrivacy = tvPrivacy;
        this.tvPrivacy1 = tvPrivacy1;
    }

    /**
     * Leaves the view fields null, so only ll and privacyCheckbox carry meaning on the launch
     * extra.
     */
    private ExtraPair(String key, String value) {
        this.ll = key;
        this.privacyCheckbox = value;
        this.bottom = null;
        this.tvPrivacy = null;
        this.tvPrivacy1 = null;
    }

    private static final ExtraPair LAUNCH_EXTRA = new ExtraPair("from_splash", "true");

    /** Marks a screen as opened by the splash. */
    public static ExtraPair launchExtra() {
        return LAUNCH_EXTRA;
    }
}
