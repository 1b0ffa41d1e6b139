/*
 * Always posts to the main looper, so even a call made on the main thread runs later, not inline.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/** Main-thread helper. */
public final class FragmentKt {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
