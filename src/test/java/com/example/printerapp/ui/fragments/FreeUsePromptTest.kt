/*
 * Robolectric tests of the free-use limit on printing. One test drives a history reprint through
 * the limit prompt until the limit is used up, then gets past it with a purchase. The other feeds
 * PromptHelper a series of limit settings and checks that its two usage counters stay apart. Both
 * tests write the process-wide RemoteConfig values, AppConfig.proStatus and the ProductCatalog
 * singleton directly, so reset must run after each test to keep them from leaking into the next.
 * Progress is read from the files in DocFiles, the remaining-count preference and the latest
 * dialog.
 */
package com.example.printerapp.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import appdata.ProductCatalog
import appdata.ProductItem
import com.android.billingclient.api.BillingClient
import com.example.printerapp.ui.fragments.UiTestSupport.current
import com.example.printerapp.ui.fragments.UiTestSupport.idle
import com.example.printerapp.ui.fragments.UiTestSupport.launch
import com.example.printerapp.ui.fragments.UiTestSupport.pdf
import com.example.printerapp.ui.fragments.UiTestSupport.waitFor
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import app.print.PromptHelper
import config.AppConfig
import config.RemoteConfig
import engine.app.inapp.BillingListActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FreeUsePromptTest {
    private val app = RuntimeEnvironment.getApplication()
    private val docs = File(app.filesDir, "DocFiles")

    /**
     * Puts every global the tests write back to an empty limit, no pro status and no products.
     */
    @After
    fun reset() {
        RemoteConfig.rcInAppFreeLimit = ""
        RemoteConfig.rcInAppFreeLimitSecondFeature = ""
        AppConfig.proStatus = false
        ProductCatalog.instance.products.clear()
    }

    @Test
    fun historyReprintIsLimitedUntilPurchased() {
        // With "1#1" the first print may continue with limitations and the second may not, as the
        // assertions below show.
        RemoteConfig.rcInAppFreeLimit = "1#1"
        val a = launch()
        waitFor("dashboard") { current(a) as? DashboardFragment }
        a.dashboardViewModel.outputFile = pdf(File(docs, "New_1.pdf"), 1)
        a.navController!!.navigate(R.id.navigation_pdf_preview, Bundle().apply { putBoolean("is_from_history", true) })
        val f = waitFor("preview") { current(a) as? PDFViewFragment }
        val print = f.requireView().findViewById<View>(R.id.ll_print)
        // Reads the stored count from the default preferences, or 0 when the key is absent; one
        // accepted continue moves it to 1.
        val counter = { PreferenceManager.getDefaultSharedPreferences(app).getInt("setRemainingInAppPromptLimitCount", 0) }

        print.performClick(); idle()
        var prompt: Dialog = ShadowDialog.getLatestDialog()
        val cont = prompt.findViewById<View>(R.id.continueWithLimitations)
        assertEquals(View.VISIBLE, cont.visibility)
        // Until the prompt is passed, DocFiles holds only the PDF written above; continuing copies
        // it in, so the count goes from 1 to 2.
        assertEquals(1, docs.listFiles()!!.size)
        cont.performClick(); idle()
        assertEquals(2, docs.listFiles()!!.size)
        assertEquals(1, counter())

        // The second print hits the exhausted prompt: the continue button is gone, the title
        // changes and nothing new is copied.
        print.performClick(); idle()
        prompt = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, prompt.findViewById<View>(R.id.continueWithLimitations).visibility)
        assertEquals(app.getString(R.string.limitations_exhaust_title), prompt.findViewById<TextView>(R.id.inAppTitle).text.toString())
        assertEquals(2, docs.listFiles()!!.size)

        ProductCatalog.instance.products.add(ProductItem().apply { productId = "pro_plan"; plan = "pro" })
        // Registering the pro product and granting its purchase while the billing screen exists
        // lifts the limit for the rest of this test; idle lets the purchase result be handled.
        Robolectric.buildActivity(BillingListActivityNew::class.java).setup()
        BillingClient.grantPurchaseForTest("pro_plan", BillingClient.ProductType.INAPP)
        idle()
        // Taking the latest dialog before the click lets assertSame prove that the print opened no
        // new prompt; the print still copies a third file and leaves the counter at 1.
        val shown = ShadowDialog.getLatestDialog()
        print.performClick(); idle()
        assertSame(shown, ShadowDialog.getLatestDialog())
        assertEquals(3, docs.listFiles()!!.size)
        assertEquals(1, counter())
    }

    @Test
    fun limitConfigRulesAndTheTwoCountersStayApart() {
        val seen = mutableListOf<Pair<Boolean, Int>>()
        // Empty, leading-zero and non-numeric settings are all expected to report free with 0;
        // only "1#2" reports not free with 1.
        for (cfg in listOf("", "0#3", "1#x", "1#2")) {
            RemoteConfig.rcInAppFreeLimit = cfg
            PromptHelper.checkFreeOrNot(app) { free, next -> seen += free to next }
        }
        assertEquals(listOf(true to 0, true to 0, true to 0, false to 1), seen)
        RemoteConfig.rcInAppFreeLimitSecondFeature = "1#1"
        // Raising the first counter must not change the second feature's result; only
        // incrementSecondLimitCount moves its next value from 1 to 0.
        PromptHelper.incrementLimitCount(app)
        PromptHelper.checkSecondFreeOrNot(app) { free, next -> assertEquals(false to 1, free to next) }
        PromptHelper.incrementSecondLimitCount(app)
        PromptHelper.checkSecondFreeOrNot(app) { free, next -> assertEquals(false to 0, free to next) }
    }
}
