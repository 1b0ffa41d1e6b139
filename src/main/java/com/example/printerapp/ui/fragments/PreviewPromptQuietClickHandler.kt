package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import app.print.PremiumPromptType
import app.print.PromptHelper

class PreviewPromptQuietClickHandler(private val page: com.example.printerapp.ui.fragments.SelectedFilePreviewPage) :
    Function1<PremiumPromptType, Unit> {
    override operator fun invoke(promptType: PremiumPromptType) {
        // This is the same dispatch as PreviewPromptClickHandler without the log. Ordinal 0 builds
        // the PDF, then counts it; ordinal 1 records the screen; others are ignored.
        when (promptType.ordinal) {
            0 -> {
                page.generatePdf()
                // Increment the limit count after generating the PDF
                PromptHelper.incrementLimitCount(
                    page.context ?: page.requireContext()
                )
            }

            1 -> {
                AnalyticsTracker.getInstance().trackScreen(
                    page.context ?: page.requireContext(),
                    "SELECT_FILE_PREVIEW_ACTIVITY"
                )

            }
        }
        return Unit
    }
}
