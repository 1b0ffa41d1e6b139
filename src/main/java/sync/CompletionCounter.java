/*
 * Callers increment once per request and decrement once per result; the decrement that reaches
 * zero runs callback on its own thread while holding the lock, so callback must be set before
 * then.
 */
package sync;

/** Counts pending signal requests; runs the callback when the last one is done. */
public final class CompletionCounter {
    public int pending;
    public Runnable callback;

    public synchronized void increment() {
        pending++;
    }

    public synchronized void decrement() {
        if (--pending <= 0 && callback != null) callback.run();
    }
}
