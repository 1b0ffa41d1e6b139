package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import android.util.Log
import app.print.PremiumPromptType
import app.print.PromptHelper

class PreviewPromptClickHandler
    (private val page: com.example.printerapp.ui.fragments.SelectedFilePreviewPage) :
    Function1<PremiumPromptType, Unit> {
    override operator fun invoke(promptType: PremiumPromptType) {
        // Debug log only; it runs for every prompt type, including ignored ones.
        Log.d("SelectedFilePreviewPage", "onViewCreated A15 : " + promptType)

        // Branches on the enum's declaration position, so reordering PremiumPromptType constants
        // changes which action runs; ordinals other than 0 and 1 do nothing.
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
