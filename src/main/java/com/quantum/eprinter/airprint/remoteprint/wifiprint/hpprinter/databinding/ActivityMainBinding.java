/*
 * Inflates activity_main and, once, looks up the app-bar binding and the drawer's menu rows by id
 * under the DrawerLayout root.
 */
package com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

/** View binding of activity_main: the drawer, the app bar include and the drawer rows. */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final AppBarMainBinding appBarMain;
    public final View menuFeedBack, menuInfo, menuMoreApps, menuRateUs, menuRemoveads, menuShare,
            menuaboutus, menuprivacy, menuterms;

    /**
     * Private, so inflate is the only way to build one.
     */
    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        // AppBarMainBinding in turn binds ContentMainBinding, so one inflate resolves all three
        // layouts.
        appBarMain = AppBarMainBinding.bind(root.findViewById(R.id.app_bar_main));
        menuFeedBack = root.findViewById(R.id.menuFeedBack);
        menuInfo = root.findViewById(R.id.menuInfo);
        menuMoreApps = root.findViewById(R.id.menuMoreApps);
        menuRateUs = root.findViewById(R.id.menuRateUs);
        menuRemoveads = root.findViewById(R.id.menuRemoveads);
        menuShare = root.findViewById(R.id.menuShare);
        menuaboutus = root.findViewById(R.id.menuaboutus);
        menuprivacy = root.findViewById(R.id.menuprivacy);
        menuterms = root.findViewById(R.id.menuterms);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent and attach set to false, the caller must set root as the content view
        // itself. The cast throws ClassCastException unless the layout's root is a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
