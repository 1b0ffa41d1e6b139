/*
 * Robolectric tests for two PDF writers: one lays out a list of images one per page, and the other
 * turns a text file into a PDF. Each test runs an AsyncTask, waits for it and lets the listener
 * record the outcome. It then opens the written file with PDFBox and checks the page count, the
 * page size or the extracted text.
 */
package pdf

import android.net.Uri
import android.os.Looper
import listeners.PdfCreationListener
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import textpdf.PdfConvertTask
import textpdf.PdfEngine
import textpdf.PdfOptions
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PdfWritersTest {
    private val app = RuntimeEnvironment.getApplication()
    private var result: Pair<String?, Boolean>? = null
    private val listener = object : PdfCreationListener {
        override fun onPdfCreated(path: String?, success: Boolean) { result = path to success }
        override fun onPrintCompleted() {}
    }

    /**
     * get() only waits for the background work; idling the main looper then runs the main-thread
     * work that an AsyncTask queues, such as onPostExecute, before result is read.
     */
    private fun run(task: android.os.AsyncTask<Void, Void, String?>): File {
        task.execute().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.second)
        return File(result!!.first!!)
    }

    @Test
    fun imagesBecomeOneA4PagePerImage() {
        // Widths 40 and 20 give heights 20 and 40 (60 - w), so one image is landscape and one is
        // portrait, and each must still get exactly one page.
        val images = listOf("png" to 40, "jpg" to 20).map { (type, w) ->
            File(app.cacheDir, "i.$type").also { ImageIO.write(BufferedImage(w, 60 - w, BufferedImage.TYPE_INT_RGB), type, it) }.path
        }
        val options = PrintOptions().apply { layoutMode = ArrayList(images); paperSize = "A4"; fileName = "New_1"; pageNumberStyle = "pg_num_style_page_x_of_n" }
        val pdf = run(PdfCreateTask(options, app.cacheDir.path + "/", listener))
        assertEquals(File(app.cacheDir, "New_1.pdf"), pdf)
        Loader.loadPDF(pdf).use { doc ->
            assertEquals(2, doc.numberOfPages)
            // An A4 page is about 595 PDF points wide (210 mm at 72 points per inch), and toInt
            // truncates the fraction.
            assertEquals(595, doc.getPage(0).mediaBox.width.toInt())
            // The text of each single page must be only its number line, for example "Page 1 of
            // 2", matching the page-x-of-n style chosen above.
            for (i in 1..2) assertEquals("Page $i of 2", PDFTextStripper().apply { startPage = i; endPage = i }.getText(doc).trim())
        }
    }

    @Test
    fun typedTextBecomesAPdfInDocFiles() {
        val txt = File(app.cacheDir, "t.txt").apply { writeText("Hello printer") }
        val b = PdfOptions.Builder(app)
        val options = PdfOptions("New_2", "A4", Uri.fromFile(txt), b.orientation, b.scale, b.margin)
        val pdf = run(PdfConvertTask(PdfEngine(app), options, listener))
        assertEquals(File(app.filesDir, "DocFiles/New_2.pdf"), pdf)
        Loader.loadPDF(pdf).use { assertTrue(PDFTextStripper().getText(it).contains("Hello printer")) }
    }
}
