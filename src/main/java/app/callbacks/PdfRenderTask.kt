/*
 * Opens the fragment's current file read-only as a PdfRenderer and stores it on the fragment,
 * then, on the main thread, shows its pages in a vertical list through a new PdfPageAdapter. The
 * opening step runs on whatever dispatcher the caller uses.
 */
package app.callbacks

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.PdfPageAdapter
import com.example.printerapp.ui.fragments.PDFViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfRenderTask(private val fragment: PDFViewFragment) {
    suspend fun renderPdfFile() {
        val descriptor = ParcelFileDescriptor.open(
            fragment.currentFile,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
        // A file the renderer refuses closes its descriptor before the error goes on.
        fragment.pdfRenderer =
            try { PdfRenderer(descriptor) } catch (e: Exception) { descriptor.close(); throw e }
        // Views may only be changed on the main thread, hence the switch after the file work.
        withContext(Dispatchers.Main) {
            fragment.pdfRenderer?.let { pdfRenderer ->
                fragment.adapter =
                    PdfPageAdapter(pdfRenderer)

                fragment.binding?.recyclerView?.layoutManager =
                    LinearLayoutManager(fragment.context)
                fragment.binding?.recyclerView?.adapter =
                    fragment.adapter
            }
        }
    }

}
