/*
 * Exposes a retained component's lifecycle and the pair that builds activity-level components.
 */
package app.entrypoint;

import app.retained.RetainedComponent;
import di.ComponentPair;

/** The retained component: its lifecycle and its activity-component builder. */
public interface RetainedComponentProvider {
    RetainedComponent getRetainedLifecycle();

    ComponentPair activityComponentBuilder();
}
