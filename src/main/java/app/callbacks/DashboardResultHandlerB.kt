/*
 * Does the same routing as the gallery handler, but each path ends in the activity's openWebpage
 * instead of the file picker. A gallery request opens it straight away. Otherwise the in-app
 * prompt decides, and only CONTINUE_WITH_ADS opens the page and increments a limit counter.
 */
package app.callbacks

import app.print.PremiumPromptType
import app.print.PromptHelper
import ads.AnalyticsTracker
import com.example.printerapp.ui.activities.MainActivity
import com.example.printerapp.ui.fragments.DashboardFragment

class DashboardResultHandlerB(
	val fragment: DashboardFragment
) : (Boolean, Int) -> Unit {

	override fun invoke(isFromGallery: Boolean, folderType: Int) {
		if (isFromGallery) {
			(fragment.activity as MainActivity?)?.openWebpage()
		} else if (folderType == 0) {
			// folderType 0 pairs this prompt key with incrementLimitCount; any other value goes to
			// the else branch, which uses incrementSecondLimitCount.
			fragment.activity?.let {
				PromptHelper.showInAppPrompt(
					it,
					"SELECT_FILE_PREVIEW_ACTIVITY",
					3
				) { prompt ->
					when (prompt) {
						PremiumPromptType.CONTINUE_WITH_ADS -> {
							(fragment.activity as MainActivity?)?.openWebpage()
							PromptHelper.incrementLimitCount(
								fragment.context ?: fragment.requireContext()
							)
						}
						// Choosing premium only records a screen view: the page is not opened and
						// no counter changes. Any other choice leaves everything as it is.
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
					2
				) { prompt ->
					when (prompt) {
						PremiumPromptType.CONTINUE_WITH_ADS -> {
							(fragment.activity as MainActivity?)?.openWebpage()
							PromptHelper.incrementSecondLimitCount(
								fragment.context ?: fragment.requireContext()
							)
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
