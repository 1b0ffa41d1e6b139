/*
 * Pairs a set of class-name keys with the ViewModelFactoryProvider that serves them, stored under
 * its ViewModelScopeBuilder type.
 */
package app.viewmodel2;

import java.util.Set;

import component.ViewModelScopeBuilder;
import di.ViewModelFactoryProvider;

public final class ScopedFactoryHolder {
    public final Set<String> keys;
    public final ViewModelScopeBuilder factory;

    public ScopedFactoryHolder(Set theseKeys, ViewModelFactoryProvider delegate) {
        keys = theseKeys;
        factory = delegate;
    }
}
