/*
 * Base application class that builds its dependency component through an
 * ApplicationComponentManager. The manager's supplier wraps this application in a ContextHolder
 * inside a new ActivityComponent. onCreate injects it once, before the parent class's onCreate
 * runs.
 */
package di;

import app.component.GeneratedComponentManager;
import app.holder.ContextHolder;
import app.push.EngineApplication;

import com.example.printerapp.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltApplicationBase extends EngineApplication implements GeneratedComponentManager {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return new ActivityComponent(new ContextHolder(HiltApplicationBase.this));
            }
          });

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag stops a second injection if onCreate runs again; ActivityComponent.inject itself
    // does nothing.
    if (!injected) {
      injected = true;
      GeneratedComponent component = (GeneratedComponent) generatedComponent();
      MainApplication application = (MainApplication) this;
      component.inject();
    }

    super.onCreate();
  }
}
