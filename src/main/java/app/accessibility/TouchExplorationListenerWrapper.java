/*
 * Adapts a TouchExplorationListener to AccessibilityManager's listener type by forwarding each
 * state change unchanged.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

/** Hands the platform's touch exploration callbacks to a listener; equal when the listeners are. */
public final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationListener listener;

    public TouchExplorationListenerWrapper(TouchExplorationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    /**
     * equals and hashCode both defer to the wrapped listener. Two wrappers around the same
     * listener are therefore equal and hash alike, as a lookup or removal by equality needs.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TouchExplorationListenerWrapper
                && listener.equals(((TouchExplorationListenerWrapper) o).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
