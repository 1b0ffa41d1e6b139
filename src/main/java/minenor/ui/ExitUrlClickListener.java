/*
 * On click, opens the exit ad's configured url through the activity; a null or empty url makes the
 * click do nothing.
 */
package minenor.ui;

import android.view.View;

import engine.app.exitapp.ExitAdsActivity;

import exitconfig.ExitAdsConfig;

public final class ExitUrlClickListener implements android.view.View.OnClickListener {

    public final ExitAdsActivity activity;
    public final ExitAdsConfig config;

    public ExitUrlClickListener(ExitAdsActivity activity, ExitAdsConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        if (config.url != null && !config.url.isEmpty()) {
            activity.openUrl(config.url);
        }

    }
}
