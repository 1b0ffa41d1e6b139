/*
 * Acts on a premium prompt choice for the PDF view: continuing with ads prints the fragment's
 * current file and then raises the prompt limit count, while exploring premium records only a
 * screen view.
 */
package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import app.print.PremiumPromptType
import app.print.PromptHelper

class PdfViewPromptHandler(private val fragment: PDFViewFragment) :
    (PremiumPromptType) -> Unit {
    override fun invoke(inAppPromptClickType: PremiumPromptType) {
        when (inAppPromptClickType) {
            PremiumPromptType.CONTINUE_WITH_ADS -> {
                fragment.copyAndPrint(fragment.currentFile)
                PromptHelper.incrementLimitCount(fragment.context ?: fragment.requireContext())            }

            PremiumPromptType.EXPLORE_PREMIUM -> {
                AnalyticsTracker.getInstance().logScreenView(fragment.context ?: fragment.requireContext(), "PDF_VIEW_FRAGMENT")
            }
        }
    }
}
