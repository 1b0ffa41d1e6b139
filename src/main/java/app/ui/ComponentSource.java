/*
 * Declares the two lifecycle hooks an activity component must implement; neither takes arguments
 * or returns a result.
 */
package app.ui;

/** An activity component, told when its activity starts and stops. */
public interface ComponentSource {
    void onStart();

    void onStop();
}
