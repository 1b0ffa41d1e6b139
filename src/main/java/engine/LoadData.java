/*
 * Generic single-method supplier returning the loaded value of type T.
 */
package engine;

/** A loaded resource. */
public interface LoadData<T> {
    T get();
}
