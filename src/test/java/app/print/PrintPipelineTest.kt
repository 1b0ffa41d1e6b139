/*
 * Runs the print path under Robolectric with ShadowPrintManager. A two-page letter PDF is built
 * with PDFBox and passed to PrintHelper.printDocument; the test then checks the spooled bytes, the
 * job's state, page count and label, and the finish callback. Other cases make FilePrintAdapter
 * write a missing file so that its job fails, render a page through PdfPageRenderer and check its
 * size and pixels, pass a null file and a text file posing as an image, and run the two job
 * pollers over one shared list.
 */
package app.print

import android.content.Context
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.print.PrintJobInfo
import android.print.PrintManager
import app.callbacks.PrintJobMonitor
import app.callbacks.PrintJobPoller2
import app.listeners.FinishCallback
import com.example.printerapp.ui.fragments.PDFViewFragment
import com.example.printerapp.ui.fragments.ScanFragment
import app.ui.handlers.FilePrintAdapter
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import shadows.ShadowPrintManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrintPipelineTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pm = app.getSystemService(Context.PRINT_SERVICE) as PrintManager

    // Two letter pages, the first with a black square in its top left corner.
    private fun twoPagePdf(): File = File(app.cacheDir, "two.pdf").also { f ->
        PDDocument().use { doc ->
            repeat(2) { doc.addPage(PDPage(PDRectangle.LETTER)) }
            // PDF coordinates start at the bottom left, and a letter page is 792 points high, so
            // the rectangle from x 0 to 100 and y 692 to 792 is the top-left 100-point square.
            PDPageContentStream(doc, doc.getPage(0)).use { it.addRect(0f, 692f, 100f, 100f); it.fill() }
            doc.save(f)
        }
    }

    @Test
    fun printDocumentSpoolsTheFileAndReachesTheFinishCallback() {
        val file = twoPagePdf()
        var checked = false
        val job = PrintHelper.printDocument(app, file, pm, object : FinishCallback {
            override fun checkPrintJobs() { checked = true }
        })!!
        // The spooled file must equal the source byte for byte, so the file has to reach the spool
        // without being re-encoded.
        assertArrayEquals(file.readBytes(), ShadowPrintManager.getLastSpoolFile().readBytes())
        assertEquals(PrintJobInfo.STATE_COMPLETED, job.info.state)
        assertEquals(2, job.info.documentInfo!!.pageCount)
        assertEquals("Printer Document", job.info.label)
        assertTrue(pm.printJobs.contains(job))
        assertTrue(checked)
    }

    @Test
    fun aFailedWriteFailsTheJob() {
        // pageCount is set by hand because nothing reads the document; the absent file makes the
        // adapter's write fail.
        val adapter = FilePrintAdapter().apply { file = File(app.cacheDir, "missing.pdf"); pageCount = 1 }
        val job = pm.print("x", adapter, PrintAttributes.Builder().build())
        assertEquals(PrintJobInfo.STATE_FAILED, job.info.state)
    }

    @Test
    fun rendersAPageKeepingItsAspectRatio() {
        val renderer = PdfRenderer(ParcelFileDescriptor.open(twoPagePdf(), ParcelFileDescriptor.MODE_READ_ONLY))
        assertEquals(2, renderer.pageCount)
        // A width of 1224 pixels is twice the page's 612 points, so the aspect ratio gives a
        // height of 792 × 2 = 1584. The black square then covers pixels 0 to 199 on each axis, so
        // pixel (100, 100) is black and pixel (300, 300) is white.
        val bitmap = PdfPageRenderer.renderPageToBitmap(renderer.openPage(0), 1224)
        assertEquals(1584, bitmap.height)
        assertEquals(Color.BLACK, bitmap.getPixel(100, 100))
        assertEquals(Color.WHITE, bitmap.getPixel(300, 300))
        renderer.close()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: an undecodable file gives no bitmap
    fun aMissingOrUndecodableFileFailsWithoutACrash() {
        // A null file still yields a job, and that job must end failed rather than throw.
        val job = PrintHelper.printDocument(app, null, pm, object : FinishCallback {
            override fun checkPrintJobs() {}
        })!!
        assertEquals(PrintJobInfo.STATE_FAILED, job.info.state)
        // Text saved under a .jpg name cannot be decoded, and loadRotatedBitmap must return null
        // for it.
        assertNull(FileUtils.loadRotatedBitmap(File(app.cacheDir, "note.jpg").apply { writeText("not an image") }))
    }

    @Test
    fun pollersDropOnlyTheCompletedJobFromSeveral() {
        val file = twoPagePdf()
        // Three jobs share the same file; pending is a separate mutable copy that both pollers
        // edit.
        val jobs = List(3) { pm.print("job$it", FilePrintAdapter().apply { this.file = file; pageCount = 2 }, PrintAttributes.Builder().build()) }
        val pending = jobs.toMutableList()
        // Each poller gets a fragment holding one of the first two jobs. After both run, only the
        // third job, which no fragment holds, must remain.
        PrintJobPoller2(ScanFragment().apply { printJob = jobs[0] }, pending).run()
        PrintJobMonitor(PDFViewFragment().apply { printJob = jobs[1] }, pending).run()
        assertEquals(listOf(jobs[2]), pending)
    }
}
