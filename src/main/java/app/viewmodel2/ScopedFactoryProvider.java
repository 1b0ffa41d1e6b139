/*
 * Declares the single accessor that yields a ScopedFactoryHolder for building view models.
 */
package app.viewmodel2;

/** The activity component's view-model entry point (Hilt's DefaultViewModelFactories.ActivityEntryPoint). */
public interface ScopedFactoryProvider {
    ScopedFactoryHolder provideFactoryListHolder();
}
