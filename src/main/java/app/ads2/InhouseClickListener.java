/*
 * Opens the in-house ad's target on click, reading the manager's fields at click time so values
 * set after attaching still apply.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class InhouseClickListener implements View.OnClickListener {
    public final InhouseAdManager manager;
    public final Context context;

    public InhouseClickListener(InhouseAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        // A non-empty type and deeplink take priority; otherwise a non-empty url opens through a
        // VIEW intent, and with neither the click does nothing.
        if (manager.type != null && !manager.type.isEmpty() && manager.deeplink != null && !manager.deeplink.isEmpty()) {
            InhouseAdManager.openDeeplink(manager, context, manager.type, manager.deeplink);
        } else if (manager.url != null && !manager.url.isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(manager.url));
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
