/*
 * Wraps one AccessibilityNodeInfo in a final field, so span actions can be handed the node as a
 * single object.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** The accessibility node that span actions are performed on. */
public final class AccessibilityActionHost {
    public final AccessibilityNodeInfo nodeInfo;

    public AccessibilityActionHost(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
