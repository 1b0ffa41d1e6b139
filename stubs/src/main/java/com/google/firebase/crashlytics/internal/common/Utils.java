// Stand-in for Firebase Crashlytics' internal Utils: only the R8-named static a leftover lambda
// class names; nothing in the app reaches it.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

public final class Utils {
    public static Object c(CountDownLatch latch, Task task) { throw new UnsupportedOperationException(); }
}
