/*
 * Reads AppConfig.termsUrl at each click and opens it with AppUtils.openUrl from the stored
 * activity; while the URL is null, a click does nothing.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import config.AppConfig;

/** The splash's "Terms of Service" link: opens the configured terms page. */
public final class TermsClickListener implements View.OnClickListener {
    public final Activity activity;

    public TermsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.termsUrl != null) AppUtils.openUrl(activity, AppConfig.termsUrl);
    }
}
