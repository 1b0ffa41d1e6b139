/*
 * Handles a tap on a dashboard file: it logs the tap, stores the file as the shared view model's
 * output file, opens the PDF preview marked as coming from history, and only then shows an
 * interstitial ad.
 */
package app.callbacks

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.example.printerapp.ui.fragments.DashboardFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.io.File
import ads.AnalyticsTracker
import app.draw.AnalyticsLogger

class DashboardItemClickHandler(private val fragment: DashboardFragment) : (File) -> Unit {
	override fun invoke(p1: File) {
		AnalyticsLogger.logEvent(fragment, "Dashboard_Adapter_Item_click")
		fragment.dashboardViewModel?.outputFile = p1
		val bundle = Bundle()
		bundle.putBoolean("is_from_history", true)
		fragment.findNavController().navigate(R.id.navigation_pdf_preview, bundle)
		AnalyticsTracker.getInstance().showInterstitialAd(fragment.activity, "DASHBOARD_FRAGMENT", false)
	}

}
