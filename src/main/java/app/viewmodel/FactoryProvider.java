package app.viewmodel;

import component.ViewModelScopeBuilder;

/** The view-model component builder as the DI module implements it. */
public interface FactoryProvider extends ViewModelScopeBuilder {
}
