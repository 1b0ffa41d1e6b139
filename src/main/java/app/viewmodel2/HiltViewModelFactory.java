/*
 * Saved-state ViewModel factory that builds view models from a dependency component's map of
 * providers, keyed by class name. On each create it casts the stored delegate to
 * ViewModelFactoryProvider and wraps its component and parent in a ViewModelFactoryModule. It then
 * resolves the ViewModelMapProvider entry point through DefaultTranscoder and calls the provider
 * registered for the requested class.
 */
package app.viewmodel2;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import component.ViewModelScopeBuilder;
import di.ViewModelFactoryModule;
import di.ViewModelFactoryProvider;
import app.provide.ValueProvider;
import shared.DefaultTranscoder;

public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ViewModelScopeBuilder delegate;

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelScopeBuilder hiltFactory) {
        super(owner, defaultArgs);
        delegate = hiltFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // A fresh dispatcher is made on every call, and no listeners are added to it here.
        MainThreadDispatcher mainThreadRegistry = new MainThreadDispatcher();
        // The delegate must be a ViewModelFactoryProvider; any other ViewModelScopeBuilder fails
        // here with a ClassCastException.
        ViewModelFactoryProvider provider = (ViewModelFactoryProvider) delegate;

        // Look up the provider registered for this class in the component's ViewModel map
        ValueProvider<ViewModel> viewModelProvider =
                ((HiltViewModelProvider.ViewModelMapProvider) DefaultTranscoder.entryPoint(
                        HiltViewModelProvider.ViewModelMapProvider.class,
                        new ViewModelFactoryModule(provider.component, provider.parent)))
                        .getViewModels()
                        .get(modelClass.getName());
        // The map is keyed by fully qualified class name. A class missing from it fails with this
        // exception rather than returning null.
        if (viewModelProvider == null) {
            throw new IllegalStateException(
                    "Expected the @HiltViewModel-annotated class '"
                            + modelClass.getName()
                            + "' to be available in the multi-binding of "
                            + "@HiltViewModelMap but none was found.");
        }
        // The key and the SavedStateHandle are not passed on; the provider alone builds the
        // instance.
        ViewModel viewModel = viewModelProvider.get();

        // lifecycle 2.3 has no view-model closeables, so the dispatcher is not tied to the view model.
        return (T) viewModel;
    }
}
