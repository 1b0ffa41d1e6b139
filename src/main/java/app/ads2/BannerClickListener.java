/*
 * Opens the action behind a tapped inhouse banner. When campType and deepLink are both non-empty,
 * it hands off to InhouseAdManager.openDeeplink and stops. Otherwise it opens link in whatever
 * activity handles ACTION_VIEW for that URI, and a click does nothing if link is null or empty.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for inhouse banner ad actions.
 */
public final class BannerClickListener implements View.OnClickListener {

    public final InhouseAdManager adItem;
    public final Context context;

    public BannerClickListener(InhouseAdManager adItem, Context context) {
        this.adItem = adItem;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (adItem.campType != null && !adItem.campType.isEmpty()) {
            if (adItem.deepLink != null && !adItem.deepLink.isEmpty()) {
                InhouseAdManager.openDeeplink(adItem, context, adItem.campType, adItem.deepLink);
                return;
            }
        }
        if (adItem.link != null && !adItem.link.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.link));
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
