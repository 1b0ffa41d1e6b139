/*
 * Reads AppConfig.privacyPolicyUrl at each click, so a value set after construction still applies,
 * and opens it through AppUtils.openUrl. A null URL makes the click do nothing.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import config.AppConfig;

/** The splash's "Privacy Policy" link: opens the configured privacy page. */
public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.privacyPolicyUrl != null) AppUtils.openUrl(activity, AppConfig.privacyPolicyUrl);
    }
}
