// Stand-in for Google datatransport's SynchronizationGuard: only its critical-section interface.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> { T execute(); }
}
