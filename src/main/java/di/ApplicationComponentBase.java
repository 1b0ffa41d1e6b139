/*
 * Base type that gathers the retained-component provider and lifecycle interfaces that
 * ApplicationComponent implements.
 */
package di;

import app.component.ComponentLifecycle;
import app.entrypoint.RetainedComponentProvider;

public abstract class ApplicationComponentBase implements RetainedComponentProvider,
    dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c.c_2, ComponentLifecycle {
}
