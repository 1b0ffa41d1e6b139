/*
 * Pairs an activity component with its application component, as built by
 * ApplicationComponent.activityComponentBuilder.
 */
package di;

public final class ComponentPair {
  public final ActivityComponent component;
  public final ApplicationComponent parent;
  public ComponentPair(ActivityComponent component, ApplicationComponent parent) {
    this.component = component;
    this.parent = parent;
  }
}
