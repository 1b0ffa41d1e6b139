/*
 * ViewModelProvider.Factory that routes creation by class name. Classes listed in keys go to an
 * internal HiltViewModelFactory; all others go to the fallback factory. ViewModelMapProvider is
 * the entry-point interface that the Hilt factory resolves to read the name-to-provider map.
 */
package app.viewmodel2;

import app.viewmodel.MutableCreationExtras;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import java.util.Set;

import component.ViewModelScopeBuilder;
import androidx.savedstate.SavedStateRegistryOwner;
import app.provide.ValueProvider;

public final class HiltViewModelProvider implements ViewModelProvider.Factory {

    public interface ViewModelMapProvider {
        Map<String, ValueProvider<ViewModel>> getViewModels();
    }

    public final ViewModelProvider.Factory fallbackFactory;
    public final HiltViewModelFactory hiltFactory;
    /**
     * Fully qualified class names, compared against modelClass.getName().
     */
    public final Set<String> keys;

    public HiltViewModelProvider(SavedStateRegistryOwner owner, Bundle defaultArgs, Set keys, ViewModelProvider.Factory fallbackFactory,
                                 ViewModelScopeBuilder hiltFactory) {
        this.keys = keys;
        this.fallbackFactory = fallbackFactory;
        this.hiltFactory = new HiltViewModelFactory(owner, defaultArgs, hiltFactory);
    }

    // Hilt-managed classes are created by the Hilt factory, all others by the fallback
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        if (keys.contains(modelClass.getName())) {
            // Uses the saved-state factory's one-argument create, which supplies a
            // SavedStateHandle and calls the three-argument create.
            return hiltFactory.create(modelClass);
        }
        return fallbackFactory.create(modelClass);
    }

    /**
     * Same routing as the overload above; the extras are ignored.
     */
    public final ViewModel create(Class modelClass, MutableCreationExtras extras) {
        if (keys.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass);
        }
        return fallbackFactory.create(modelClass);
    }
}
