/*
 * Appends the last piece to the caller's StringBuilder, changing it in place, then logs the result
 * at debug level.
 */
package app.support;

import android.util.Log;

/** Logs a message built in a StringBuilder, with its last piece appended. */
public final class AppLogger {
    public static void appendAndLog(StringBuilder message, String last, String tag) {
        Log.d(tag, message.append(last).toString());
    }
}
