/*
 * Turns a premium prompt choice on the scan screen into action: with ads, the scan starts and the
 * prompt limit count goes up; with premium, only a screen view is logged.
 */
package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import app.print.PremiumPromptType
import app.print.PromptHelper

class ScanFragmentPromptHandler(private val fragment: ScanFragment) :
    (PremiumPromptType) -> Unit {
    override fun invoke(inAppPromptClickType: PremiumPromptType) {
        when (inAppPromptClickType) {
            PremiumPromptType.CONTINUE_WITH_ADS -> {
                fragment.startScan()
                // requireContext throws if the fragment is detached.
                PromptHelper.incrementLimitCount(fragment.context ?: fragment.requireContext())            }

            PremiumPromptType.EXPLORE_PREMIUM -> {
                AnalyticsTracker.getInstance().logScreenView(fragment.context ?: fragment.requireContext(), "SCAN_FRAGMENT")
            }
        }
    }
}
