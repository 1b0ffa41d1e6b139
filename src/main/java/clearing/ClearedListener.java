/*
 * Declares one callback, onCleared, which takes no arguments and returns nothing.
 */
package clearing;

/** Told when a retained scope is cleared. */
public interface ClearedListener {
    void onCleared();
}
