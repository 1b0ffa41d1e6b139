package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import app.print.PremiumPromptType
import app.print.PromptHelper

class PreviewPromptQuietClickHandler(private val page: SelectedFilePreviewPage) :
    Function1<PremiumPromptType, Unit> {
    override operator fun invoke(promptType: PremiumPromptType) {
        // This is the same dispatch as PreviewPromptClickHandler without the log. Continuing with
        // ads builds the PDF, then counts it; exploring premium records the screen.
        when (promptType) {
            PremiumPromptType.CONTINUE_WITH_ADS -> {
                page.generatePdf()
                // Increment the limit count after generating the PDF
                PromptHelper.incrementLimitCount(
                    page.context ?: page.requireContext()
                )
            }

            PremiumPromptType.EXPLORE_PREMIUM -> {
                AnalyticsTracker.getInstance().trackScreen(
                    page.context ?: page.requireContext(),
                    "SELECT_FILE_PREVIEW_ACTIVITY"
                )

            }
        }
    }
}
