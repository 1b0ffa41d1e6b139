package di;

import app.holder.ContextHolder;

/**
 * inject does nothing. retainedComponentBuilder returns a new ComponentFactory around this component on each call.
 */
public final class ActivityComponent extends ActivityComponentBase {
  public final ActivityComponent self = this;
  public final ContextHolder module;
  public ActivityComponent(ContextHolder module) {
    this.module = module;

  }
  @Override
  public final void inject() {
  }
  @Override
  public final ComponentFactory retainedComponentBuilder() {
    return new ComponentFactory(self);
  }
}
