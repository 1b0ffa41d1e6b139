/*
 * Declares a single no-argument get that yields a value of type T.
 */
package app.provide;

/** javax.inject.Provider. */
public interface ValueProvider<T> {
    T get();
}
