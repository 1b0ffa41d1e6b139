/*
 * Base type that lists the interfaces ActivityComponent implements.
 */
package di;

import app.component.ComponentLifecycle;

public abstract class ActivityComponentBase implements GeneratedComponent,
    dagger.hilt.android.internal.managers.c.a_2, ComponentLifecycle {
}
