package di;

/**
 * Carries the activity component that created it in ActivityComponent.b.
 */
public final class ComponentFactory {
 public final ActivityComponent component;
  public ComponentFactory(ActivityComponent component) {
    this.component = component;
  }
}
