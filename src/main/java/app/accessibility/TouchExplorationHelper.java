/*
 * Registers and unregisters touch-exploration state listeners on an AccessibilityManager, wrapping
 * each caller listener before handing it to the platform.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationHelper {

    /**
     * Returns the manager's boolean result for the add call unchanged.
     */
    public static boolean addTouchExplorationListener(AccessibilityManager manager,
                                                      TouchExplorationListener listener) {
        return manager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(listener));
    }

    public static boolean removeTouchExplorationListener(AccessibilityManager manager,
                                                         TouchExplorationListener listener) {
        return manager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(listener));
    }

}
