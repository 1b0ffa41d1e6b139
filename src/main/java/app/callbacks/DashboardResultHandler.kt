/*
 * Routes a dashboard pick request. A gallery pick opens the file picker at once. Any other pick
 * first shows an in-app prompt whose key and number depend on folderType. The picker opens only
 * when the user continues with ads, and that choice bumps the limit counter matching the prompt.
 */
package app.callbacks

import app.print.PremiumPromptType
import app.print.PromptHelper
import ads.AnalyticsTracker
import com.example.printerapp.ui.activities.MainActivity
import com.example.printerapp.ui.fragments.DashboardFragment

class DashboardResultHandler(val fragment: DashboardFragment) : (Boolean, Int) -> Unit {

	/**
	 * folderType 0 uses the first limit counter; every other value, such as 1 or -1, uses the
	 * second. When the fragment is detached, activity is null and nothing happens.
	 */
	override fun invoke(isFromGallery: Boolean, folderType: Int) {
		if (isFromGallery) {
			(fragment.activity as MainActivity?)?.openFilePicker()
		} else if (folderType == 0) {
			fragment.activity?.let {
				PromptHelper.showInAppPrompt(
					it,
					"SELECT_FILE_PREVIEW_ACTIVITY",
					3,
				) { by ->
					when (by) {
						PremiumPromptType.CONTINUE_WITH_ADS -> {
							(fragment.activity as MainActivity?)?.openFilePicker()
							PromptHelper.incrementLimitCount(fragment.context ?: fragment.requireContext())
						}

						PremiumPromptType.EXPLORE_PREMIUM -> {
							AnalyticsTracker.getInstance()
							AnalyticsTracker.trackScreen(
								fragment.context ?: fragment.requireContext(),
								"DASHBOARD_FRAGMENT"
							)
						}

						else -> Unit
					}
				}
			}
		} else {
			fragment.activity?.let {
				PromptHelper.showInAppPrompt(
					it,
					"PDF_VIEW_FRAGMENT",
					2,
				) { by ->
					when (by) {
						PremiumPromptType.CONTINUE_WITH_ADS -> {
							(fragment.activity as MainActivity?)?.openFilePicker()
							PromptHelper.incrementSecondLimitCount(fragment.context ?: fragment.requireContext())
						}

						PremiumPromptType.EXPLORE_PREMIUM -> {
							AnalyticsTracker.getInstance()
							AnalyticsTracker.trackScreen(
								fragment.context ?: fragment.requireContext(),
								"DASHBOARD_FRAGMENT"
							)
						}

						else -> Unit
					}
				}
			}
		}
	}

}
