/*
 * Robolectric tests of the routes a document takes into printing: a PDF picked from storage, a
 * print that fails, PDFs and images shared in by intent, a typed text page, and the mail page.
 * Each test launches MainActivity through UiTestSupport and waits for the current navigation
 * fragment. It then clicks real views and checks the outcome through toasts, the copies in
 * DocFiles and the file ShadowPrintManager last spooled. RecyclerViews are measured and laid out
 * by hand to fixed sizes, so their view holders are bound before the tests query them.
 */
package com.example.printerapp.ui.fragments

import android.content.ComponentName
import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.PdfPageAdapter
import com.example.printerapp.ui.activities.MainActivity
import com.example.printerapp.ui.fragments.UiTestSupport.current
import com.example.printerapp.ui.fragments.UiTestSupport.idle
import com.example.printerapp.ui.fragments.UiTestSupport.launch
import com.example.printerapp.ui.fragments.UiTestSupport.pdf
import com.example.printerapp.ui.fragments.UiTestSupport.waitFor
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import shadows.ShadowPrintManager
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PdfTextMailTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds an intent aimed directly at MainActivity; ACTION_SEND carries the uri as
     * EXTRA_STREAM, while any other action carries it as the data together with the type.
     */
    private fun sendIntent(action: String, type: String, uri: Uri) =
        Intent(action).setComponent(ComponentName(app, MainActivity::class.java)).setType(type).also {
            if (action == Intent.ACTION_SEND) it.putExtra(Intent.EXTRA_STREAM, uri) else it.setDataAndType(uri, type)
        }

    @Test
    fun pickedPdfShowsItsTwoRenderedPagesAndPrintCopiesItIntoDocFiles() {
        val source = pdf(File(app.cacheDir, "picked.pdf"), 2)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val a = launch()
        a.openFilePicker()
        // FileProvider's static cache of path roots would still hold an earlier test's
        // directories, so it is emptied before a uri is built for this test's cache dir.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val picked = FileProvider.getUriForFile(app, "${app.packageName}.provider", source)
        // Answers the picker's pending request with RESULT_OK and the content uri, the way a
        // document picker returns its choice.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val f = waitFor("pdf preview") { current(a) as? PDFViewFragment }
        val rv = f.requireView().findViewById<RecyclerView>(R.id.pdf_recyclerview)
        waitFor("two pages") { rv.adapter?.itemCount == 2 }
        // A fixed 1080 by 6000 layout gives both pages bound rows, so both get rendered.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        val adapter = rv.adapter as PdfPageAdapter
        // pageCache maps pages to their bitmaps; both entries must exist with the width 612 before
        // the image on screen is checked.
        waitFor("both pages rendered") { adapter.pageCache?.values?.map { it?.width } == listOf(612, 612) }
        waitFor("first page shown") { (rv.getChildAt(0).findViewById<ImageView>(R.id.imageView).drawable as? BitmapDrawable)?.bitmap?.width == 612 }
        f.requireView().findViewById<View>(R.id.ll_print).performClick()
        idle()
        // Printing copies the picked PDF into DocFiles byte for byte and spools that same content.
        val copies = File(app.filesDir, "DocFiles").listFiles()!!
        assertEquals(1, copies.size)
        assertArrayEquals(source.readBytes(), copies[0].readBytes())
        assertArrayEquals(source.readBytes(), ShadowPrintManager.getLastSpoolFile().readBytes())
    }

    @Test
    fun aPrintThatFailsShowsTheFailedToast() {
        val a = launch()
        waitFor("dashboard") { current(a) as? DashboardFragment }
        // The preview takes its file from dashboardViewModel.outputFile, so that value is set
        // before navigating.
        a.dashboardViewModel.outputFile = pdf(File(app.cacheDir, "gone.pdf"), 1)
        a.navController!!.navigate(R.id.navigation_pdf_preview)
        val f = waitFor("pdf preview") { current(a) as? PDFViewFragment }
        // Waits until the renderer is open, so deleting the file afterwards makes only the print
        // fail, not the preview.
        waitFor("opened") { f.pdfRenderer }
        f.currentFile!!.delete()
        f.requireView().findViewById<View>(R.id.ll_print).performClick()
        // Advancing the main looper by three seconds of clock time lets delayed print work and its
        // toast run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(app.getString(R.string.print_failed), ShadowToast.getTextOfLatestToast())
        // a failure that comes after the screen was left has no screen to tell
        a.dashboardViewModel.outputFile = pdf(File(app.cacheDir, "gone.pdf"), 1)
        a.navController!!.navigate(R.id.navigation_pdf_preview)
        // takeIf skips the earlier fragment while it is still current, so g is the newly created
        // preview.
        val g = waitFor("pdf preview again") { (current(a) as? PDFViewFragment)?.takeIf { it !== f } }
        waitFor("opened again") { g.pdfRenderer }
        g.currentFile!!.delete()
        g.requireView().findViewById<View>(R.id.ll_print).performClick()
        // Navigating up right after the click leaves the screen before the failure is reported.
        a.navController!!.navigateUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun sharedPdfOpensThePdfPreviewAndSharedImageTheImagePreview() {
        val source = pdf(File(app.cacheDir, "shared.pdf"), 1)
        // A send with a stream extra and a view with data must both lead to the PDF preview.
        for (action in listOf(Intent.ACTION_SEND, Intent.ACTION_VIEW)) {
            val a = launch(sendIntent(action, "application/pdf", Uri.fromFile(source)))
            waitFor("pdf preview for $action") { current(a) as? PDFViewFragment }
        }
        val image = File(app.cacheDir, "shared.png").apply { writeBytes(ByteArray(8)) }
        // Only the MIME type differs from the PDF case, and this type routes to the image preview
        // page.
        val a = launch(sendIntent(Intent.ACTION_SEND, "image/png", Uri.fromFile(image)))
        waitFor("image preview") { current(a) as? SelectedFilePreviewPage }
    }

    @Test
    fun aSharedFileThatCannotBeReadClosesTheProgressAndSaysSo() {
        // The uri points at a file that was never written, so reading it fails.
        val a = launch(sendIntent(Intent.ACTION_VIEW, "application/pdf", Uri.fromFile(File(app.cacheDir, "gone.pdf"))))
        waitFor("the message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) }
        // The progress dialog must be dismissed, and the app stays on the dashboard instead of
        // opening a preview.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(current(a) is DashboardFragment)
    }

    @Test
    fun textNeedsSomethingWrittenThenPrintsItAndBackClearsTheTempFile() {
        val a = launch()
        a.navController!!.navigate(R.id.navigation_text)
        val f = waitFor("text page") { current(a) as? TextFragment }
        val root = f.requireView()
        // Next with an empty editor only shows the please-write toast.
        root.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(app.getString(R.string.please_write_something), ShadowToast.getTextOfLatestToast())
        root.findViewById<EditText>(R.id.edit_text).setText("First paragraph.\n\nSecond paragraph.")
        root.findViewById<View>(R.id.tv_next).performClick()
        // Next writes exactly one temporary file into AirPrintTxtTemp under the app's external
        // Documents dir.
        val temp = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "AirPrintTxtTemp")
        assertEquals(1, temp.listFiles()!!.size)
        // Yields null until a spool file exists, then extracts its text with PDFBox; both
        // paragraphs must appear in the printed PDF.
        waitFor("printed text") {
            ShadowPrintManager.getLastSpoolFile()?.takeIf { it.exists() }?.let { Loader.loadPDF(it).use { d -> PDFTextStripper().getText(d) } }
                ?.let { it.contains("First paragraph.") && it.contains("Second paragraph.") }
        }
        root.findViewById<View>(R.id.iv_back_arrow).performClick()
        // Back deletes the whole temp directory, not just its file, and returns to the dashboard.
        waitFor("temp removed") { !temp.exists() }
        assertTrue(current(a) is DashboardFragment)
    }

    @Test
    fun mailPageOpensFromTheDashboardAndItsBackArrowReturns() {
        val a = launch()
        val dash = waitFor("dashboard") { current(a) as? DashboardFragment }
        val options = dash.requireView().findViewById<RecyclerView>(R.id.rv_options)
        // A 3000-pixel-wide layout gives the option at adapter position 3 a view holder, and that
        // card opens the mail page.
        options.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 3000, 400)
        options.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.card_view).performClick()
        val mail = waitFor("mail page") { current(a) as? EmailFragment }
        mail.requireView().findViewById<View>(R.id.iv_back_arrow).performClick()
        waitFor("dashboard again") { current(a) as? DashboardFragment }
        assertFalse(current(a) is EmailFragment)
    }
}
