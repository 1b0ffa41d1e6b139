/*
 * Builds the PDF on AsyncTask's background thread and reports the result on the main thread
 * through PdfCreationListener. doInBackground returns the path on success or null on failure.
 * onPostExecute turns that into the listener's two arguments.
 */
package pdf

import android.os.AsyncTask
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfWriter
import listeners.PdfCreationListener
import java.io.File
import java.io.FileOutputStream

/** Writes options.images as a PDF, one page per image (numbered "Page i of n" with that style), to dir + fileName + ".pdf". */
@Suppress("DEPRECATION")
class PdfCreateTask(
    private val options: PrintOptions?, private val dir: String, private val listener: PdfCreationListener
) : AsyncTask<Void, Void, String?>() {

    override fun doInBackground(vararg params: Void?): String? {
        // Null options give a null result, which is reported as a failure.
        val o = options ?: return null
        // dir must end with a separator: dir "/docs/" and fileName "scan" give "/docs/scan.pdf".
        val path = dir + o.fileName + ".pdf"
        return try {
            val page = PageSize.getRectangle(o.pageSize)
            val document = Document(page, o.marginLeft.toFloat(), o.marginRight.toFloat(), o.marginTop.toFloat(), o.marginBottom.toFloat())
            FileOutputStream(path).use { out ->
                val writer = PdfWriter.getInstance(document, out)
                document.open()
                // Printable area inside the margins: A4 is 595 by 842 points, so 36-point margins
                // leave 523 by 770.
                val w = page.width - o.marginLeft - o.marginRight
                val h = page.height - o.marginTop - o.marginBottom
                for ((i, imagePath) in o.images.withIndex()) {
                    val image = Image.getInstance(imagePath)
                    image.scaleToFit(w, h)
                    // Centres the scaled image in that area: a 523 by 392 image gets y = 36 + (770
                    // - 392) / 2 = 225.
                    image.setAbsolutePosition(o.marginLeft + (w - image.scaledWidth) / 2, o.marginBottom + (h - image.scaledHeight) / 2)
                    document.add(image)
                    if (o.pageNumberStyle == "pg_num_style_page_x_of_n") {
                        // Drawn 15 points up from the bottom edge, centred across the full page
                        // width.
                        ColumnText.showTextAligned(writer.directContent, Element.ALIGN_CENTER, Phrase("Page ${i + 1} of ${o.images.size}"), page.width / 2, 15f, 0f)
                    }
                    document.newPage()
                }
                document.close()
            }
            path
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes any partial file so that a failed run leaves no broken PDF behind.
            File(path).delete()
            null
        }
    }

    override fun onPostExecute(result: String?) {
        listener.onPdfCreated(result, result != null)
    }
}
