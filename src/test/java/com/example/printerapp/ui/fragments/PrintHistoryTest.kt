/*
 * Robolectric tests of the print history: the full history list with its layout toggle and opening
 * a file, selection mode with select-all, share and delete, and the dashboard's recent-prints
 * list. Before each test, three one-page PDFs are written to DocFiles with increasing modification
 * times, and AnalyticsLogger.savedPdfs is replaced with an empty list so no earlier test's entries
 * remain. openHistory always passes through the dashboard first. It returns the fragment only
 * after the three rows exist and the list has been laid out, which row and click rely on.
 */
package com.example.printerapp.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.draw.AnalyticsLogger
import app.ui.handlers.HistoryAdapter
import com.example.printerapp.ui.activities.MainActivity
import com.example.printerapp.ui.fragments.UiTestSupport.current
import com.example.printerapp.ui.fragments.UiTestSupport.idle
import com.example.printerapp.ui.fragments.UiTestSupport.launch
import com.example.printerapp.ui.fragments.UiTestSupport.pdf
import com.example.printerapp.ui.fragments.UiTestSupport.waitFor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrintHistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val docs = File(app.filesDir, "DocFiles")

    @Before
    fun threeSavedPdfs() {
        // FileProvider keeps each authority's roots for the process; every test has its own files dir
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        AnalyticsLogger.savedPdfs = ArrayList()
        // Times of 1,000,000 ms multiplied by i keep the order strict: New_1 is the oldest and
        // New_3 the newest.
        for (i in 1..3) pdf(File(docs, "New_$i.pdf"), 1).setLastModified(1_000_000L * i)
    }

    private fun openHistory(a: MainActivity): PrintHistoryFragment {
        waitFor("dashboard") { current(a) as? DashboardFragment }
        a.navController!!.navigate(R.id.navigation_history)
        val f = waitFor("history") { current(a) as? PrintHistoryFragment }
        waitFor("three rows") { f.adapter?.itemCount == 3 }
        val rv = f.requireView().findViewById<RecyclerView>(R.id.history_recyclerview)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return f
    }

    /**
     * Finds the clickable card of the row at adapter position i; without a prior layout the holder
     * is null.
     */
    private fun PrintHistoryFragment.row(i: Int) =
        requireView().findViewById<RecyclerView>(R.id.history_recyclerview).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.cv_parent)

    /**
     * Clicks a view on the history screen, then idles so the effect of the click has been applied.
     */
    private fun PrintHistoryFragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }

    @Test
    fun listsEveryPdfWithThumbnailAndTotalTogglesLayoutAndOpensOne() {
        val a = launch()
        val f = openHistory(a)
        val items = f.adapter!!.items!!
        // Rows are sorted newest first by modification time, and each one carries a rendered
        // thumbnail.
        assertEquals(listOf("New_3.pdf", "New_2.pdf", "New_1.pdf"), items.map { it.file!!.name })
        assertTrue(items.all { it.bitmap != null })
        assertEquals(app.getString(R.string.total_prints, 3), f.requireView().findViewById<TextView>(R.id.tv_total_prints).text.toString())
        val rv = f.requireView().findViewById<RecyclerView>(R.id.history_recyclerview)
        // The list button sets one column and the grid button three; the list is laid out again
        // afterwards so the holders match the grid.
        f.click(R.id.iv_list)
        assertEquals(1, (rv.layoutManager as GridLayoutManager).spanCount)
        f.click(R.id.iv_grid)
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        rv.layout(0, 0, 1080, 4000)
        // Row 1 is New_2, and opening it marks the preview as coming from history.
        f.row(1).performClick()
        val preview = waitFor("preview") { current(a) as? PDFViewFragment }
        assertEquals("New_2.pdf", preview.currentFile!!.name)
        assertTrue(preview.isFromHistory.value)
    }

    @Test
    fun selectionModeSelectAllDeleteAndShare() {
        val a = launch()
        val f = openHistory(a)
        val adapter: HistoryAdapter = f.adapter!!
        // A long press enters selection mode and shows the bottom bar; tv_selection then toggles
        // between all three rows selected and none.
        f.row(0).performLongClick(); idle()
        assertEquals(View.VISIBLE, f.binding!!.rlBottom.visibility)
        f.click(R.id.tv_selection)
        assertEquals(3, adapter.selectedItems.size)
        f.click(R.id.tv_selection)
        assertEquals(0, adapter.selectedItems.size)
        // Delete with nothing selected only shows the please-select toast.
        f.click(R.id.tv_delete)
        assertEquals(app.getString(R.string.please_select_file), ShadowToast.getTextOfLatestToast())

        // Selects New_3 and New_2; share then wraps an ACTION_SEND_MULTIPLE carrying both uris in
        // a chooser.
        f.row(0).performClick(); f.row(1).performClick(); idle()
        f.click(R.id.tv_share)
        val chooser = waitFor("share chooser") { shadowOf(a).nextStartedActivity }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(2, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        // Delete asks for confirmation in a bottom sheet; confirming removes both files, shrinks
        // the adapter to New_1 alone and hides the bottom bar.
        f.click(R.id.tv_delete)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.tv_delete)!!.performClick()
        waitFor("two deleted") { docs.listFiles()!!.size == 1 }
        waitFor("one row") { adapter.itemCount == 1 }
        assertEquals("New_1.pdf", docs.listFiles()!![0].name)
        assertEquals(View.GONE, f.binding!!.rlBottom.visibility)
    }

    @Test
    fun dashboardShowsTheNewestThreeAndViewAll() {
        // Adds a fourth, newest file: the dashboard still shows only three rows, with New_4 first,
        // and offers view all.
        pdf(File(docs, "New_4.pdf"), 1).setLastModified(5_000_000L)
        val a = launch()
        val dash = waitFor("dashboard") { current(a) as? DashboardFragment }
        waitFor("recent prints") { dash.historyAdapter?.itemCount == 3 }
        assertEquals("New_4.pdf", dash.historyAdapter!!.items!![0].file!!.name)
        assertEquals(View.VISIBLE, dash.requireView().findViewById<View>(R.id.tv_view_all).visibility)
    }
}
