/*
 * Holds ClearedListener objects and notifies each one through dispatchAll, which first checks that
 * it runs on the main thread.
 */
package app.viewmodel2;

import android.os.Looper;

import java.util.HashSet;

import clearing.ClearedListener;
import common.MainThreadCache;
import scope.ClearableScope;

public final class MainThreadDispatcher implements ClearableScope {

    public final HashSet<ClearedListener> listeners = new HashSet<>();

    public final void dispatchAll() {
        // The main thread is looked up once and cached in MainThreadCache for later checks.
        if (MainThreadCache.mainThread == null) {
            MainThreadCache.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != MainThreadCache.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // A HashSet gives no notification order, and a listener added twice is notified only once.
        for (ClearedListener listener : listeners) {
            listener.onCleared();
        }
    }
}
