package app.entrypoint;

import app.retained.RetainedComponent;
import di.ComponentPair;

/** The retained component: its lifecycle (a) and its activity-component builder (b). */
public interface RetainedComponentProvider {
    RetainedComponent a();

    ComponentPair b();
}
