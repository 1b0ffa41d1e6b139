/*
 * Gives fragments access to the host activity's shared view model and its progress dialog. It adds
 * several aliases for showing and hiding the loader, and a helper that shows an interstitial ad.
 */
package app.callbacks

import android.app.Activity
import androidx.fragment.app.Fragment
import ads.AnalyticsTracker
import com.example.printerapp.ui.activities.BaseActivity
import com.example.printerapp.viewmodels.DashboardViewModel
import java.io.File

open class PrintFragment(id: Int) : Fragment(id) {

    val dashboardViewModel: DashboardViewModel?
        get() = (activity as BaseActivity?)?.dashboardViewModel

    val currentFile: File?
        get() = dashboardViewModel?.outputFile

    /**
     * Does nothing when the fragment is detached.
     */
    fun dismissActivity() {
        (activity as BaseActivity?)?.dismissProgressDialog()
    }

    fun showInterstitial(activity: Activity, adId: String) {
        AnalyticsTracker.getInstance().showInterstitialAd(activity, adId, false)
    }

    /**
     * The cast is not null-safe, so this must be called while the fragment is attached, unlike
     * dismissActivity.
     */
    fun refreshActivity() {
        (activity as BaseActivity).showProgressDialog()
    }

    fun showLoading() = refreshActivity()
    fun showLoader() = refreshActivity()
    fun showProgress() = refreshActivity()
    fun hideLoading() = dismissActivity()
    fun hideProgress() = dismissActivity()
    /**
     * This does not navigate: it only shows an interstitial, and it returns null without doing
     * anything when activity is null.
     */
    fun navigateToFragment(activity: Activity?, adId: String) = activity?.let { showInterstitial(it, adId) }

}
