package app.viewmodel2;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.io.Closeable;
import java.util.LinkedHashSet;

import component.ViewModelScopeBuilder;
import di.ViewModelFactoryModule;
import di.ViewModelFactoryProvider;
import inject.InstanceProvider;
import shared.DefaultTranscoder;

/**
 * Creates Hilt-bound ViewModels by class name; the delegate must actually be a
 * ViewModelFactoryProvider, or create throws ClassCastException.
 */
public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ViewModelScopeBuilder delegate;

    public HiltViewModelFactory(ViewModelScopeBuilder hiltFactory) {
        delegate = hiltFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // A fresh dispatcher is made for each ViewModel, so its cleared listeners are tied to this
        // instance only.
        MainThreadDispatcher mainThreadRegistry = new MainThreadDispatcher();
        ViewModelFactoryProvider provider = (ViewModelFactoryProvider) delegate;

        // Look up the provider registered for this class in the component's ViewModel map
        InstanceProvider<ViewModel> viewModelProvider =
                ((HiltViewModelProvider.ViewModelMapProvider) DefaultTranscoder.entryPoint(
                        HiltViewModelProvider.ViewModelMapProvider.class,
                        new ViewModelFactoryModule(provider.appScope, provider.retainedScope)))
                        .getViewModels()
                        .get(modelClass.getName());
        // A class missing from the map fails loudly instead of falling back to another factory.
        if (viewModelProvider == null) {
            throw new IllegalStateException(
                    "Expected the @HiltViewModel-annotated class '"
                            + modelClass.getName()
                            + "' to be available in the multi-binding of "
                            + "@HiltViewModelMap but none was found.");
        }
        ViewModel viewModel = viewModelProvider.get();

        // Dispatch the cleared listeners when the ViewModel is cleared
        Closeable closeable = mainThreadRegistry::dispatchAll;
        // If the ViewModel has no closeable set, the dispatcher is never attached and its
        // listeners never run from here.
        LinkedHashSet closeables = viewModel.b_4;
        if (closeables != null) {
            synchronized (closeables) {
                viewModel.b_4.add(closeable);
            }
        }
        return (T) viewModel;
    }
}
