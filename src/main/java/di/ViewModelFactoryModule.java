/*
 * Maps each view-model class name to a provider that builds a new instance on every get(). The
 * four Provider2 objects are made once per module, each tagged with an id that get() switches on.
 * They share the activity component, which supplies the Context the gallery model needs.
 */
package di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import shared.MapHolder;

import app.print.DeleteDialog;
import app.provide.ValueProvider;

import com.example.printerapp.viewmodels.DashboardViewModel;
import com.example.printerapp.viewmodels.GalleryViewModel;
import com.example.printerapp.viewmodels.HistoryViewModel;
import com.example.printerapp.viewmodels.ScanViewModel;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewModelFactoryModule extends ViewModelComponentBase {
  public Provider2<DashboardViewModel> dashboardViewModelProvider;
  public Provider2<GalleryViewModel> galleryViewModelProvider;
  public Provider2<HistoryViewModel> historyViewModelProvider;
  public Provider2<ScanViewModel> scanViewModelProvider;

  public ViewModelFactoryModule(ActivityComponent component, ApplicationComponent parent) {
    // The ids 0 to 3 must match the cases in Provider2.get(); any other id throws AssertionError
    // when get() is called.
    dashboardViewModelProvider = new Provider2<DashboardViewModel>(component, 0);
    galleryViewModelProvider = new Provider2<GalleryViewModel>(component, 1);
    historyViewModelProvider = new Provider2<HistoryViewModel>(component, 2);
    scanViewModelProvider = new Provider2<ScanViewModel>(component, 3);

  }
  @Override
  public final Map<String, ValueProvider<ViewModel>> getViewModels() {
     MapHolder mapBuilder = new MapHolder();
     // The returned map is a read-only view of mapBuilder.entries.
     Map viewModels = mapBuilder.entries;
     viewModels.put("com.example.printerapp.viewmodels.DashboardViewModel",
              dashboardViewModelProvider);
     viewModels.put("com.example.printerapp.viewmodels.GalleryViewModel",
              galleryViewModelProvider);
     viewModels.put("com.example.printerapp.viewmodels.HistoryViewModel",
              historyViewModelProvider);
     viewModels.put("com.example.printerapp.viewmodels.ScanViewModel",
              scanViewModelProvider);
     // With four entries put above, the map is never empty, so the unmodifiable branch is the one
     // taken.
     return viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
  }

  public static final class Provider2<T>
      implements ValueProvider<T> {
    public final ActivityComponent component;

    /**
     * Selects the case in get(): 0 is dashboard, 1 gallery, 2 history and 3 scan.
     */
    public final int id;

    public Provider2(ActivityComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public final T get() {
      // The casts to T are unchecked, so each provider must be asked only for the type named in
      // its field.
      switch (id) {
        case 0:
          // com.example.printerapp.viewmodels.DashboardViewModel
          return (T) new DashboardViewModel();

        case 1: {
          // com.example.printerapp.viewmodels.GalleryViewModel
          Context context = component.module.context;
          // The module's context is checked on each gallery request, so a null context fails at
          // get() rather than when the module is built.
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          // Each gallery or history model gets its own new DeleteDialog.
          return (T) new GalleryViewModel(context, new DeleteDialog());
        }

        case 2:
          // com.example.printerapp.viewmodels.HistoryViewModel
          return (T) new HistoryViewModel(new DeleteDialog());

        case 3:
          // com.example.printerapp.viewmodels.ScanViewModel
          return (T) new ScanViewModel();

        default:
          throw new AssertionError(id);
      }
    }
  }
  
}
