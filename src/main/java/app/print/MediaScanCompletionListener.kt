/*
 * Logs the path of each finished scan under the FileUtils tag and ignores the returned uri.
 */
package app.print

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/** Logs the end of the storage rescan FileUtils.deleteRecursively asks for. */
class MediaScanCompletionListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("FileUtils", "scanned $path")
    }
}
