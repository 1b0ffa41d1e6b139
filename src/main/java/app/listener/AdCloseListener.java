/*
 * Single-method callback, so callers can pass a lambda to run after the close.
 */
package app.listener;

/** Told when a full-screen ad has closed. */
public interface AdCloseListener {
    void onClosed();
}
