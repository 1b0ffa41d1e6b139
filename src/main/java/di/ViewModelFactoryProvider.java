/*
 * Holds the activity and application components that HiltViewModelModule pairs with its view-model
 * names; it declares no methods.
 */
package di;

import app.viewmodel.FactoryProvider;

public final class ViewModelFactoryProvider implements FactoryProvider {
  public final ActivityComponent component;
  public final ApplicationComponent parent;

  public ViewModelFactoryProvider(ActivityComponent component, ApplicationComponent parent) {
    this.component = component;
    this.parent = parent;
  }

}
