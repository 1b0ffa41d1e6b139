/*
 * Robolectric tests of the scan flow from the dashboard camera through cropping, printing,
 * retaking and leaving the screen. scanScreen answers MainActivity's capture intent by writing a
 * red JPEG into the file the dashboard view model offered. It then returns the ScanFragment once
 * it is the primary navigation fragment. Each test drives the screen by clicking its views and
 * checks the outcome in the temp directory, in the DocFiles folder, in the bytes
 * ShadowPrintManager spooled, in the "TAG" log lines, in the navigation destination and in toasts.
 * await idles the main looper between probes so that background work posting back to the main
 * thread can complete.
 */
package com.example.printerapp.ui.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.callbacks.PrintJobPoller2
import app.print.FileUtils
import app.ui.handlers.FilePrintAdapter
import com.example.printerapp.ui.activities.MainActivity
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import listeners.PdfCreationListener
import java.time.Duration
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import shadows.ShadowPrintManager

@RunWith(RobolectricTestRunner::class)
class ScanScreenTest {
    /**
     * Tries up to 300 times, 20 ms apart (about 6 seconds), idling the main looper before each
     * read and returning the first non-null value. A false is returned like any other value, so
     * boolean probes turn false into null with takeIf.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(20) }
        // JUnit's fail already throws; the explicit throw only gives the block a result of type T.
        fail("timed out"); throw AssertionError()
    }

    // FileProvider keeps each authority's roots for the process; every test has its own files dir
    @Before
    fun forgetFileProviderRoots() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

    /**
     * The nav host's child fragment manager holds the destination on top; this is null until the
     * nav host fragment is attached.
     */
    private fun current(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
            ?.childFragmentManager?.primaryNavigationFragment

    /** What a camera writes to the file it is offered. */
    private fun photo(file: File, width: Int) = file.outputStream().use {
        // Only the width varies (60 for the first photo, 30 on retake), so a test can tell which
        // photo the crop view shows from its cropped width.
        Bitmap.createBitmap(width, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    /** The dashboard's camera, answered by a camera that writes a photo to the offered file. */
    private fun scanScreen(): Pair<MainActivity, ScanFragment> {
        // setup() runs the activity through create, start and resume, so openCamera can launch an
        // activity straight away.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openCamera()
        // The shadow records the launched intent instead of starting a camera; the test plays the
        // camera's part by hand.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The photo has to be on disk before the result arrives, because the result carries no
        // data and the app reads the offered file.
        photo(activity.dashboardViewModel.outputFile!!, 60)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The result is handled and the navigation happens on later looper turns, so the fragment
        // is awaited rather than read at once.
        return activity to await { current(activity) as? ScanFragment }
    }

    @Test
    fun aScanIsCroppedPrintedAsANewPdfAndPolledUntilDone() {
        val (activity, scan) = scanScreen()
        val view = scan.requireView()
        // A 60-pixel-wide photo yields a 60-pixel-wide crop, so the default crop window spans the
        // whole photo.
        assertEquals(60, view.findViewById<CropImageView>(R.id.iv_cropping_image).croppedImage.width)
        view.findViewById<View>(R.id.tv_next).performClick()
        val temp = FileUtils.getTempDirectory(activity)
        // The crop is written in the background as a non-empty file whose name starts with
        // cropped_; exactly one such file must appear.
        await { temp.listFiles()?.singleOrNull { it.name.startsWith("cropped_") && it.length() > 0 } }
        view.findViewById<View>(R.id.tv_print).performClick()
        // The awaited PDF must be the only New_ file in filesDir/DocFiles, must be non-empty and
        // must match byte for byte what the print manager spooled, which proves the saved PDF is
        // the one that was printed.
        val pdf = await { File(activity.filesDir, "DocFiles").listFiles()?.singleOrNull { pdf -> pdf.name.startsWith("New_") &&
            pdf.length() > 0 && ShadowPrintManager.getLastSpoolFile()?.readBytes()?.contentEquals(pdf.readBytes()) == true } }
        Loader.loadPDF(pdf).use { assertEquals(1, it.numberOfPages) }
        // Three seconds of looper time let the poller run once and log its "run: >>" line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val polls = { ShadowLog.getLogsForTag("TAG").count { it.msg.startsWith("run: >>") } }
        assertEquals(1, polls())
        // Six more seconds bring no second poll, so once the job reports done the poller does not
        // schedule itself again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, polls())
    }

    @Test
    fun retakeShowsTheNewPhotoFromFreshTempFilesAndBackDeletesThem() {
        val (activity, scan) = scanScreen()
        val temp = FileUtils.getTempDirectory(activity)
        // Right after the scan, the camera photo is the only file in the temp directory.
        val first = temp.listFiles()!!.single()
        scan.requireView().findViewById<View>(R.id.tv_retake).performClick()
        val camera = await { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The retake deletes the earlier photo before the camera answers.
        assertFalse(first.exists())
        // The retake offers a fresh file through scan.tempFile, and the narrower photo written
        // there marks it apart from the first.
        photo(scan.tempFile!!, 30)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val crop = scan.requireView().findViewById<CropImageView>(R.id.iv_cropping_image)
        await { crop.croppedImage?.takeIf { it.width == 30 } }
        scan.requireView().findViewById<View>(R.id.iv_back_arrow).performClick()
        // Leaving through the back arrow deletes the whole temp directory; takeIf maps false to
        // null so await keeps polling.
        await { (!temp.exists()).takeIf { it } }
        assertEquals(R.id.navigation_dashboard, activity.navController!!.currentDestination!!.id)
    }

    @Test
    fun aCancelledRetakeLeavesTheScan() {
        val (activity, scan) = scanScreen()
        scan.requireView().findViewById<View>(R.id.tv_retake).performClick()
        val camera = await { shadowOf(activity).nextStartedActivityForResult }
        // A cancelled retake takes the screen back to the dashboard instead of keeping the old
        // scan.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)
        await { activity.navController!!.currentDestination!!.id.takeIf { it == R.id.navigation_dashboard } }
    }

    @Test
    fun aFailedPrintJobShowsPrintFailed() {
        val (activity, scan) = scanScreen()
        val pm = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // gone.pdf is never written, so printing through this adapter cannot read its single page.
        val adapter = FilePrintAdapter().apply { file = File(activity.cacheDir, "gone.pdf"); pageCount = 1 }
        scan.printJob = pm.print("x", adapter, PrintAttributes.Builder().build())
        // The poller runs once, synchronously on the test thread, against the job stored in the
        // fragment's printJob field.
        PrintJobPoller2(scan, null).run()
        assertEquals(activity.getString(R.string.print_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRotationKeepsTheCameraPhotoAndLeavingDeletesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().openCamera()
        val taken = controller.get().dashboardViewModel.outputFile!!
        photo(taken, 60)
        // Recreating the activity, as a rotation does, must keep the photo file the camera wrote.
        controller.recreate()
        assertTrue(taken.exists())
        // Taking the activity down without a configuration change deletes that file.
        controller.pause().stop().destroy()
        assertFalse(taken.exists())
    }

    @Test
    fun aPdfFinishedAfterItsScreenWasLeftIsDropped() {
        // The file holds only a PDF header; the callbacks below need a real path, not a readable
        // document.
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "late.pdf").apply { writeText("%PDF") }
        // Each screen is constructed but never attached, so it receives the callback with no view
        // or host, both for success and for failure.
        for (screen in listOf<PdfCreationListener>(ScanFragment(), TextFragment(), SelectedFilePreviewPage())) {
            screen.onPdfCreated(pdf.path, true)
            screen.onPdfCreated(pdf.path, false)
        }
        // No toast in any of the six calls shows that a detached screen drops the result without
        // crashing.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
