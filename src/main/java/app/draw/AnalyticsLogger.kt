/*
 * Writes debug lines and named events to logcat under one tag. It also keeps lists for the whole
 * process that one screen writes and another reads.
 */
package app.draw

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import app.print.FilePathModel

/** The app's debug log, screen/event log and shared state between screens. */
object AnalyticsLogger {

    private const val TAG = "AHandler"

    /** The PDFs in DocFiles with their thumbnails, newest first, as SavedPdfFilesLoader last read them. */
    @JvmField
    var savedPdfs: ArrayList<FilePathModel>? = ArrayList()

    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as the text null instead of being skipped.
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun debugLog(message: String?) = log(message)

    @JvmStatic
    fun logEvent(context: Context?, event: String?) {
        Log.i(TAG, "event $event")
    }

    @JvmStatic
    fun logEvent(fragment: Fragment?, event: String?) = logEvent(fragment?.context, event)

    /** The device images the gallery picker shows (index 0 is the camera tile). */
    var galleryImages: ArrayList<FilePathModel?>? = null

    /** The image paths the selected-file preview shows and prints. */
    @JvmStatic
    var selectedFilePaths: ArrayList<String>? = null

    @JvmStatic
    fun getSharedList(): ArrayList<String>? = selectedFilePaths

    @JvmStatic
    fun setSharedList(list: ArrayList<String>?) {
        selectedFilePaths = list
    }

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
