/*
 * Robolectric tests of the two image routes into printing: gallery picks plus a camera shot, and
 * web page captures. Each route ends in a preview list, and printing it must produce a PDF with
 * one page per image. The file carries its own await, current and main helpers. await idles the
 * main looper between reads, so work posted by the screens runs while it waits. The two @Before
 * steps clear process-wide caches, and printedPages ties a print to both the DocFiles copy and the
 * spooled file.
 */
package com.example.printerapp.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ImagePickerFragment
import app.draw.AnalyticsLogger
import app.photos.FakeMediaStore
import com.example.printerapp.ui.activities.MainActivity
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.io.File
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import shadows.ShadowPrintManager

@RunWith(RobolectricTestRunner::class)
class PreviewScreensTest {
    /**
     * Makes up to 300 tries, each idling the main looper and returning the first non-null read,
     * with a 20 ms sleep between tries, so it gives up after at least six seconds of sleep; the
     * throw after fail only lets the function type-check as returning T.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(20) }
        fail("timed out"); throw AssertionError()
    }

    // The picker keeps the device images it read for the process; every test has its own device
    @Before
    fun forgetTheReadImages() { AnalyticsLogger.galleryImages = null }

    // FileProvider keeps each authority's roots for the process; every test has its own files dir
    @Before
    fun forgetFileProviderRoots() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

    /**
     * The visible screen is the primary navigation fragment in the nav host fragment's child
     * manager, or null when there is none.
     */
    private fun current(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Builds, starts and resumes MainActivity, then grants READ_MEDIA_IMAGES for the later gallery
     * read.
     */
    private fun main(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        return activity
    }

    /**
     * Gives the list a fixed 1080 by 1920 layout so its view holders exist, and returns the same
     * list so calls can chain.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Pages of the PDF written into DocFiles, once the print stand-in has spooled that same file. */
    private fun printedPages(activity: MainActivity): Int {
        // singleOrNull yields null for zero files or several, and the spool comparison rejects a
        // file that is empty or does not yet match the spooled bytes, so await keeps waiting until
        // both agree.
        val pdf = await { File(activity.filesDir, "DocFiles").listFiles()?.singleOrNull()?.takeIf { pdf ->
            pdf.length() > 0 && ShadowPrintManager.getLastSpoolFile()?.readBytes()?.contentEquals(pdf.readBytes()) == true } }
        return Loader.loadPDF(pdf).use { it.numberOfPages }
    }

    @Test
    fun twoGalleryPicksArePreviewedTrimmedAndPrinted() {
        val activity = main()
        // Serves the media authority from FakeMediaStore; three 40 by 60 blue JPEGs are then
        // registered by their file paths.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        (1..3).forEach { i ->
            val photo = File(activity.cacheDir, "photo$i.jpg")
            photo.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            activity.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put(MediaStore.Files.FileColumns.DATA, photo.path) })
        }
        activity.openGallery()
        // Four tiles are expected: the camera tile at position 0 plus the three photos.
        val grid = await { activity.findViewById<RecyclerView>(R.id.rv_images)?.takeIf { it.adapter?.itemCount == 4 } }.laidOut()
        // the camera tile shows its placeholder
        await { grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_icon).drawable }
        // the camera tile's photo joins the list
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<ImagePickerFragment>().single()
        // The picker's cameraFile is filled with a JPEG before the capture result is delivered,
        // and the result itself carries no data.
        picker.cameraFile!!.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The captured photo makes five tiles, so the grid is laid out again to create the new
        // holder.
        await { grid.adapter!!.itemCount.takeIf { it == 5 } }
        grid.laidOut()
        // back first only drops a selection
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<View>(R.id.iv_back_arrow).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_bottom_layout).visibility)
        assertEquals(R.id.navigation_gallery, activity.navController!!.currentDestination!!.id)

        // Picking the tiles at positions 1 and 3 shows a count of 2 and fills two of the three
        // thumbnail slots.
        grid.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(activity.getString(R.string.selected_item, 2), activity.findViewById<TextView>(R.id.tv_selected).text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.iv_image1, R.id.iv_image2, R.id.iv_image3).map { activity.findViewById<View>(it).visibility })
        activity.findViewById<View>(R.id.tv_done).performClick()
        val preview = await { current(activity) as? SelectedFilePreviewPage }.requireView()
        val list = preview.findViewById<RecyclerView>(R.id.recyclerview).laidOut()
        // Done opens the preview with exactly the two picked images.
        assertEquals(2, list.adapter!!.itemCount)
        await { list.getChildAt(0).findViewById<ImageView>(R.id.iv_image).drawable }

        preview.findViewById<View>(R.id.tv_view_type).performClick()
        // The three-column choice in the view-type dialog switches the list's GridLayoutManager to
        // span 3.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_grid3).performClick()
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        // Removing a row asks for confirmation in a dialog; after confirming, one image remains.
        list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_remove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(1, list.adapter!!.itemCount)

        preview.findViewById<View>(R.id.ll_print).performClick()
        // The one remaining image prints as a one-page PDF.
        assertEquals(1, printedPages(activity))
        // Removing the last image returns to the gallery instead of leaving an empty preview.
        list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_remove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        await { (current(activity) as? GalleryFragment) }
    }

    @Test
    fun twoWebPageCapturesPrintAsATwoPagePdf() {
        val activity = main()
        activity.openWebpage()
        val page = await { current(activity) as? WebPageFragment }.requireView()
        // Next before any capture only shows the capture toast.
        page.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(activity.getString(R.string.please_capture_screenshot), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Two captures fill the second thumbnail slot; their preview then holds two items, which
        // print as a two-page PDF.
        repeat(2) { page.findViewById<View>(R.id.tv_capture).performClick() }
        await { page.findViewById<ImageView>(R.id.iv_image2).drawable }
        page.findViewById<View>(R.id.tv_next).performClick()
        val preview = await { current(activity) as? SelectedFilePreviewPage }.requireView()
        assertEquals(2, preview.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        preview.findViewById<View>(R.id.ll_print).performClick()
        assertEquals(2, printedPages(activity))
    }
}
