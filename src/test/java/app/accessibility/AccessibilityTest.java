/*
 * Checks two accessibility helpers: a clickable span that turns a click into an action on its
 * node, and wrappers that add and remove touch-exploration listeners on the system
 * AccessibilityManager.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {

    @Test
    public void spanClickPerformsTheNodeActionWithItsSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The span ignores the clicked view, so null is passed. The click must reach the node as
        // the given action, with span id 7 in its arguments bundle.
        new AccessibilityClickableSpan(7, new AccessibilityActionHost(node), 16908322).onClick(null);
        Pair<Integer, Bundle> action = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(16908322, (int) action.first);
        assertEquals(7, action.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void aListenerAddedThroughAWrapperCanBeRemovedThroughANewOne() {
        AccessibilityManager manager = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        TouchExplorationListener listener = enabled -> { };
        // The helper wraps the listener on each call, so removal works only because a fresh
        // wrapper matches the registered one. The second removal finds nothing and returns false.
        assertTrue(TouchExplorationHelper.addTouchExplorationListener(manager, listener));
        assertTrue(TouchExplorationHelper.removeTouchExplorationListener(manager, listener));
        assertFalse(TouchExplorationHelper.removeTouchExplorationListener(manager, listener));
    }
}
