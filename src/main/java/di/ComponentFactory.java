package di;

/**
 * Carries the activity component that created it in ActivityComponent.retainedComponentBuilder.
 */
public final class ComponentFactory {
 public final ActivityComponent component;
  public ComponentFactory(ActivityComponent component) {
    this.component = component;
  }
}
