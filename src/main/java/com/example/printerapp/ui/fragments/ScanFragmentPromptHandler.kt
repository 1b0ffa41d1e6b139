package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import app.print.PremiumPromptType
import app.print.PromptHelper

class ScanFragmentPromptHandler(private val fragment: ScanFragment) :
    (PremiumPromptType) -> Unit {
    /**
     * Primary starts the scan before counting one use toward the limit; Alternate only records a
     * screen view.
     */
    override fun invoke(inAppPromptClickType: PremiumPromptType) {
        when (inAppPromptClickType) {
            PremiumPromptType.Primary -> {
                fragment.startScan()
                PromptHelper.incrementLimitCount(fragment.context ?: fragment.requireContext())            }

            PremiumPromptType.Alternate -> {
                AnalyticsTracker.getInstance().logScreenView(fragment.context ?: fragment.requireContext(), "SCAN_FRAGMENT")
            }
        }
    }
}
