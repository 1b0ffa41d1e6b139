/*
 * Supplies the set of view-model class names this component can create, paired with a
 * ViewModelFactoryProvider for the same activity and application components. Its start and stop
 * callbacks do nothing.
 */
package di;

import app.viewmodel2.ScopedFactoryHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HiltViewModelModule extends HiltComponentBase {
      public final ActivityComponent component;
      public final ApplicationComponent parent;
  public HiltViewModelModule(ActivityComponent component, ApplicationComponent parent) {
    this.component = component;
    this.parent = parent;
  }

  @Override
  public final ScopedFactoryHolder provideFactoryListHolder() {
    ArrayList<String> keyList = new ArrayList<>(4);
    keyList.add("com.example.printerapp.viewmodels.DashboardViewModel");
    keyList.add("com.example.printerapp.viewmodels.GalleryViewModel");
    keyList.add("com.example.printerapp.viewmodels.HistoryViewModel");
    keyList.add("com.example.printerapp.viewmodels.ScanViewModel");
    // With four names the last branch always applies and gives an unmodifiable HashSet; the empty
    // and singleton branches cover other counts.
    Set<String> keys = keyList.isEmpty() ? Collections.<String>emptySet()
        : keyList.size() == 1 ? Collections.singleton(keyList.get(0))
        : Collections.unmodifiableSet(new HashSet<String>(keyList));
    return new ScopedFactoryHolder(
        keys, new ViewModelFactoryProvider(component, parent));
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onStop() {
  }
}
