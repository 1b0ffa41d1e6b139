/*
 * Wraps the included app-bar view and resolves the nested content binding inside it.
 */
package com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.databinding;

import android.view.View;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

/** View binding of app_bar_main (included in activity_main). */
public final class AppBarMainBinding {
    public final View root;
    public final ContentMainBinding contentMain;

    private AppBarMainBinding(View root) {
        this.root = root;
        // The search runs only inside this root, so content_main must sit within the app-bar
        // layout.
        contentMain = ContentMainBinding.bind(root.findViewById(R.id.content_main));
    }

    public static AppBarMainBinding bind(View view) {
        return new AppBarMainBinding(view);
    }
}
