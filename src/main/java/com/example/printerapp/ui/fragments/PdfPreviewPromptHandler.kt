/*
 * Acts on a premium prompt choice for the PDF view: continuing with ads prints the current file,
 * then bumps the prompt limit count; exploring premium only logs a screen view.
 */
package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import android.util.Log
import app.print.PremiumPromptType
import app.print.PromptHelper

class PdfPreviewPromptHandler(private val fragment: PDFViewFragment) :
    (PremiumPromptType) -> Unit {
    override fun invoke(inAppPromptClickType: PremiumPromptType) {
        Log.d("SelectedFilePreviewPage", "onViewCreated A15 : $inAppPromptClickType")
        when (inAppPromptClickType) {
            PremiumPromptType.CONTINUE_WITH_ADS -> {
                fragment.copyAndPrint(fragment.currentFile)
                // The context fallback ends in requireContext, which throws if the fragment is no
                // longer attached.
                PromptHelper.incrementLimitCount(fragment.context ?: fragment.requireContext())
            }
            PremiumPromptType.EXPLORE_PREMIUM -> {
                AnalyticsTracker.getInstance().logScreenView(
                    fragment.context ?: fragment.requireContext(),
                    "PDF_VIEW_FRAGMENT"
                )
            }
        }
    }
}
