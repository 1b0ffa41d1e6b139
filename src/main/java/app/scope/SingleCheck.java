/*
 * Memoises a ValueProvider: the first get asks it once and keeps the result.
 */
package app.scope;

import app.provide.ValueProvider;

/** dagger.internal.SingleCheck: asks its provider once and keeps the answer. */
public final class SingleCheck<T> implements ValueProvider<T> {
    private ValueProvider<T> provider;
    private T instance;

    public SingleCheck(ValueProvider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (provider != null) {
            instance = provider.get();
            // Dropping the provider marks the value as fetched, so later calls return it, even
            // when it is null.
            provider = null;
        }
        return instance;
    }
}
