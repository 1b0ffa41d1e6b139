/*
 * Finishes a file import on the main thread: it dismisses MainActivity's progress dialog and opens
 * the PDF preview when the MIME type contains application/pdf, or the selected-file preview
 * otherwise. It then shows a full-screen ad.
 */
package com.example.printerapp.ui.activities

import app.draw.AnalyticsLogger
import android.util.Log
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.util.ArrayList

class OpenPickedFileCoroutine {
    private val activity: MainActivity
    private val mimeType: String?
    private val paths: ArrayList<String>?

    constructor(activity: MainActivity, mimeType: String?, paths: ArrayList<String>?) {
        this.activity = activity
        this.mimeType = mimeType
        this.paths = paths
    }

    fun run() {
        Log.d("MainActivity", "checkIntentForPdfFile A13 : 22>>")
        activity.dismissProgressDialog()
        if (mimeType != null && mimeType.contains("application/pdf")) {
            activity.navController?.navigate(R.id.navigation_pdf_preview)
        } else {
            val selectedPaths = paths
            val previousPaths = AnalyticsLogger.selectedFilePaths
            // The old list is cleared before being replaced by a copy of paths, so a null paths
            // list leaves selectedFilePaths null.
            previousPaths?.clear()
            AnalyticsLogger.selectedFilePaths = if (selectedPaths != null) ArrayList(selectedPaths) else null
            activity.navController?.navigate(R.id.navigation_selected_file_preview)
        }
        activity.showFullScreenAd(activity, "MAIN_ACTIVITY_MAIN")
    }
}
