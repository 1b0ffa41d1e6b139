/*
 * Each tap builds a new ShowValueDialog for the about-us activity, with a ShowValueHost wrapping
 * this listener, and shows it.
 */
package engine.app.ui;

import android.view.View;

/** The version's click: opens the dialog that offers the bundled or the server config values. */
public final class VersionClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public VersionClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ShowValueDialog(activity, new ShowValueHost(this)).show();
    }
}
