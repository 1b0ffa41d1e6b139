/*
 * Dispatches clicks on a PDFViewFragment by kind: 0 prints the current file and any other value
 * navigates up.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import app.draw.AnalyticsLogger;
import app.print.PromptHelper;
import com.example.printerapp.ui.fragments.PDFViewFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class PdfViewClickListener implements View.OnClickListener {
    public final int kind;
    public final PDFViewFragment fragment;

    public PdfViewClickListener(PDFViewFragment pDFViewFragment, int i) {
        this.kind = i;
        this.fragment = pDFViewFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PDFViewFragment pDFViewFragment = this.fragment;
        switch (i) {
            case 0:
                AnalyticsLogger.logEvent(pDFViewFragment, "PdfView_Print");
                // A file opened from history must pass PromptHelper.checkFreeOrNot, which gets a
                // PrintResultHandler. When there is no context the click only logs the event. Any
                // other file goes straight to copyAndPrint.
                if (((Boolean) pDFViewFragment.isFromHistory.getValue()).booleanValue()) {
                    Context context = pDFViewFragment.getContext();
                    if (context != null) {
                        PDFViewFragment.PrintResultHandler printResultHandler = new PDFViewFragment.PrintResultHandler(pDFViewFragment);
                        PromptHelper.checkFreeOrNot(context, printResultHandler);
                        break;
                    }
                } else {
                    pDFViewFragment.copyAndPrint(pDFViewFragment.getCurrentFile());
                    break;
                }
                break;
            default:
                // Every non-zero kind behaves as a back button by popping to the previous
                // navigation destination.
                NavHostFragment.findNavController(pDFViewFragment).navigateUp();
                break;
        }
    }
}
