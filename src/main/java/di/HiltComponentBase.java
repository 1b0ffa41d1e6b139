/*
 * Base type gathering the injector, component source, factory and lifecycle interfaces of
 * HiltViewModelModule.
 */
package di;

import app.component.ComponentLifecycle;
import app.ui.ActivityInjector;
import app.ui.ComponentSource;
import app.viewmodel2.ScopedFactoryProvider;

public abstract class HiltComponentBase
     implements ActivityInjector, ComponentSource, ScopedFactoryProvider, ComponentLifecycle {
}
