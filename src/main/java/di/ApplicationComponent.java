package di;

import app.provide.ValueProvider;
import app.retained.RetainedComponent;
import app.scope.SingleCheck;
import app.viewmodel2.MainThreadDispatcher;

public final class ApplicationComponent extends ApplicationComponentBase {
  public final ApplicationComponent self = this;
 public final ActivityComponent component;
  public ValueProvider<RetainedComponent>
      provider;
  public ApplicationComponent(ActivityComponent component) {
    this.component = component;

    // Wrap the provider in a caching one unless it already is one
    ValueProvider<RetainedComponent> delegate = new ComponentProvider<RetainedComponent>();
    // ComponentProvider does not extend SingleCheck, so the wrap always happens.
    provider = !(delegate instanceof SingleCheck) ? new SingleCheck<RetainedComponent>(delegate) : delegate;
  }
  @Override
  public final RetainedComponent getRetainedLifecycle() {
    return provider.get();
  }
  @Override
  public final ComponentPair activityComponentBuilder() {
    // Each call returns a new pair of the activity component and this component.
    return new ComponentPair(component, self);
  }
public static final class ComponentProvider<T> implements ValueProvider<T> {
  @Override
  public final T get() {
    // The cast to T is unchecked. The result is type-checked only where getRetainedLifecycle() returns it as a
    // RetainedComponent.
    return (T) new MainThreadDispatcher();
  }
}
}
