/*
 * A single-method callback that TouchExplorationListenerWrapper forwards platform state changes
 * to.
 */
package app.accessibility;

/** Told when touch exploration is turned on or off. */
public interface TouchExplorationListener {
    void onTouchExplorationStateChanged(boolean enabled);
}
