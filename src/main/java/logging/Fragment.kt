/*
 * Two thin wrappers over android.util.Log that share one fixed tag.
 */
package logging

import android.util.Log

private const val TAG = "InstallReferrerClient"

fun logVerbose(message: String) {
    Log.v(TAG, message)
}

fun logWarn(message: String) {
    Log.w(TAG, message)
}
