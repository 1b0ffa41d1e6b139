/*
 * Builds the dashboard history list from the PDFs in the app's private DocFiles directory and
 * creates that directory if it is absent. Each file is opened with a PdfRenderer, and its first
 * page is rendered into an ARGB_8888 bitmap used as a thumbnail. Files that throw while opening or
 * rendering are logged and left out. The list is sorted with FilePathComparator, stored in
 * AnalyticsLogger.savedPdfs and posted to historyLiveData.
 */
package app.photos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import app.draw.AnalyticsLogger
import app.print.FilePathModel
import app.sorting.FilePathComparator
import com.example.printerapp.viewmodels.DashboardViewModel
import java.io.File
import java.util.Collections

class SavedPdfFilesLoader(private val viewModel: DashboardViewModel, private val context: Context) {
    fun load() {
        val liveSavedFiles = viewModel.historyLiveData.value
        val savedFiles = ArrayList<FilePathModel>()
        val dataPath = File(context.filesDir, "DocFiles")
        if (!dataPath.exists()) {
            val isCreated = dataPath.mkdir()
            if (!isCreated) {
                Log.e("Error", "Directory could not be created")
            }
        }
        val prnPdfPath = dataPath.absolutePath + "/"
        val listFiles = File(prnPdfPath).listFiles()
        // listFiles returns null when the directory is missing or unreadable. In that case an
        // empty list is still posted and savedPdfs keeps its old value.
        if (listFiles != null) {
            for (file in listFiles) {
                var fileDescriptor: ParcelFileDescriptor? = null
                var pdfRenderer: PdfRenderer? = null
                try {
                    val uri = Uri.fromFile(file)
                    fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                    pdfRenderer = fileDescriptor?.let { PdfRenderer(it) }
                    var page: PdfRenderer.Page? = null
                    page = pdfRenderer?.openPage(0)
                    var bmp: Bitmap? = null
                    // The bitmap takes the page size in PDF points, so an A4 page of 595 by 842
                    // points gives a 595 by 842 pixel bitmap.
                    if (page != null) bmp = Bitmap.createBitmap(
                        page.getWidth(), page.height, Bitmap.Config.ARGB_8888
                    )
                    if (bmp != null) {
                        page?.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                    page?.close()
                    // Closing the renderer also closes its file descriptor
                    pdfRenderer?.close()
                    // When no descriptor could be opened, the renderer, page and bitmap are all
                    // null, and the model is still added with a null bitmap.
                    val PrintedPdfs = FilePathModel(file.path, file, bmp)
                    savedFiles.add(PrintedPdfs)
                } catch (e: Exception) {
                    Log.d("TAG", "getPrintedPdfs: " + e.message)
                    // A file the renderer refuses, or without pages, releases what it opened.
                    pdfRenderer?.close()
                    fileDescriptor?.close()
                }
            }
            Collections.sort(savedFiles, FilePathComparator(8))
            AnalyticsLogger.savedPdfs = savedFiles
        }
        liveSavedFiles.postValue(savedFiles)
    }
}
