/*
 * Acts on the user's choice at the premium prompt of a SelectedFilePreviewPage and serves as a
 * (PremiumPromptType) -> Unit callback. Continuing with ads builds the PDF and then raises the
 * usage limit count. Exploring premium only records a screen view.
 */
package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import android.util.Log
import app.print.PremiumPromptType
import app.print.PromptHelper

class PreviewPromptClickHandler
    (private val page: SelectedFilePreviewPage) :
    Function1<PremiumPromptType, Unit> {
    override operator fun invoke(promptType: PremiumPromptType) {
        // Debug log only; it runs for every prompt type.
        Log.d("SelectedFilePreviewPage", "onViewCreated A15 : " + promptType)

        when (promptType) {
            PremiumPromptType.CONTINUE_WITH_ADS -> {
                page.generatePdf()
                // Increment the limit count after generating the PDF
                PromptHelper.incrementLimitCount(
                    page.context ?: page.requireContext()
                )
            }

            PremiumPromptType.EXPLORE_PREMIUM -> {
                // When context is null, the requireContext fallback throws rather than passing
                // null on.
                AnalyticsTracker.getInstance().trackScreen(
                    page.context ?: page.requireContext(),
                    "SELECT_FILE_PREVIEW_ACTIVITY"
                )
            }
        }
    }
}
