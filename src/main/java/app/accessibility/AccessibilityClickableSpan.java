/*
 * Turns a tap on a span of text into an accessibility action on the host's node, passing this
 * span's id so the node can tell which span was tapped.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityActionHost host;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityActionHost host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The id travels under this fixed key, so the code handling the action must read the same
        // key.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.nodeInfo.performAction(actionId, arguments);
    }

}
