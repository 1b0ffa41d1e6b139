/*
 * Builds the activity's view-model factory once, on first request, and returns the cached one
 * afterwards.
 */
package common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.component.GeneratedComponentManager;
import app.viewmodel2.HiltViewModelProvider;
import app.viewmodel2.ScopedFactoryHolder;
import di.ActivityComponent;
import di.ApplicationComponent;
import di.ComponentPair;
import di.HiltViewModelModule;

/**
 * The activity base. Its default view-model factory is the app's own: the root component of the
 * application builds the retained and activity components, whose factory makes the app's view
 * models and hands every other class to the platform factory.
 */
public class CoreActivity extends AppCompatActivity {
    private ViewModelProvider.Factory viewModelFactory;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (viewModelFactory == null) {
            // Requires the application to implement GeneratedComponentManager and its component to
            // be an ActivityComponent; otherwise either cast fails with ClassCastException.
            ActivityComponent root = (ActivityComponent) ((GeneratedComponentManager) getApplication()).generatedComponent();
            // The retained component from the root feeds a new ApplicationComponent, whose
            // activity builder yields the component and its parent.
            ComponentPair pair = new ApplicationComponent(root.retainedComponentBuilder().component).activityComponentBuilder();
            ScopedFactoryHolder holder = new HiltViewModelModule(pair.component, pair.parent).provideFactoryListHolder();
            // The platform's own default factory is passed along as well; the intent extras are
            // passed too, or null when there is no intent.
            viewModelFactory = new HiltViewModelProvider(this, getIntent() != null ? getIntent().getExtras() : null,
                    holder.keys, super.getDefaultViewModelProviderFactory(), holder.factory);
        }
        return viewModelFactory;
    }
}
