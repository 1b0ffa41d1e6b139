/*
 * Wraps the content view and looks up its banner container once.
 */
package com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

/** View binding of content_main (included in app_bar_main): the nav host and the banner. */
public final class ContentMainBinding {
    public final View root;
    public final LinearLayout adsbanner;

    private ContentMainBinding(View root) {
        this.root = root;
        // The lookup runs only inside this root; adsbanner is null when the layout lacks that id.
        adsbanner = root.findViewById(R.id.adsbanner);
    }

    public static ContentMainBinding bind(View view) {
        return new ContentMainBinding(view);
    }
}
