/*
 * Handles taps on an in-house ad. The click targets are read from the shared InhouseAdManager
 * fields when the tap happens, not when the listener is built, so values written later by the ad
 * response callback are used.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AdClickListener implements View.OnClickListener {

    public final Context context;
    public final InhouseAdManager owner;

    public AdClickListener(InhouseAdManager instance, Context ctx) {
        owner = instance;
        context = ctx;
    }

    // Opens the deeplink when one is set, otherwise the click URL in a browser
    @Override
    public void onClick(View v) {
        InhouseAdManager manager = this.owner;
        Context ctx = this.context;
        String adType = manager.adType;
        // A deeplink is opened only when adType and deeplinkQuery are both non-empty. If either is
        // missing, it falls through to the click URL. With no click URL either, the tap does
        // nothing.
        if (adType != null && !adType.isEmpty()) {
            String queryResponse = manager.deeplinkQuery;
            if (queryResponse != null && !queryResponse.isEmpty()) {
                InhouseAdManager.openDeeplink(manager, ctx, manager.adType, manager.deeplinkQuery);
                return;
            }
        }
        String adImage = manager.clickUrl;
        if (adImage == null || adImage.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(manager.clickUrl));
        // The new-task flag is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
