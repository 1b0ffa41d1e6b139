/*
 * Handles clicks on a SelectedFilePreviewPage by kind: 0 prints, 1 navigates up and any other
 * value opens a bottom sheet for choosing a view type. A print of a gallery file must pass
 * PromptHelper.checkFreeOrNot, and other files go straight to generatePdf. The bottom sheet wires
 * its two grid options to a ViewTypeCallback that holds the page, and its cancel option to a
 * listener that dismisses the sheet.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.draw.AnalyticsLogger;
import app.print.DialogDismissClickListener;
import app.print.PromptHelper;
import app.print.ViewTypeClickListener;
import com.example.printerapp.ui.fragments.SelectedFilePreviewPage;
import com.example.printerapp.viewmodels.GalleryViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectedFilePreviewPage page;

    public PreviewClickListener(SelectedFilePreviewPage selectedFilePreviewPage, int i) {
        this.kind = i;
        this.page = selectedFilePreviewPage;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SelectedFilePreviewPage selectedFilePreviewPage = this.page;
        switch (i) {
            case 0:
                AnalyticsLogger.logEvent(selectedFilePreviewPage, "Image_Preview_Print");
                kotlin.Lazy lazyValue = selectedFilePreviewPage.fromGallery;
                // The fromGallery flag is logged before the branch. A Kotlin Lazy computes its
                // value once, so the log and the check see the same value.
                Log.d("SelectedFilePreviewPage", "onViewCreated A15 : " + ((Boolean) lazyValue.getValue()).booleanValue());
                if (((Boolean) lazyValue.getValue()).booleanValue()) {
                    Context context = selectedFilePreviewPage.getContext();
                    // When there is no context, the print click only logs its event and the flag.
                    if (context != null) {
                        SelectedFilePreviewPage.PrintResultHandler printResultHandler = new SelectedFilePreviewPage.PrintResultHandler(selectedFilePreviewPage);
                        PromptHelper.checkFreeOrNot(context, printResultHandler);
                        break;
                    }
                } else {
                    // A file that did not come from the gallery is turned into a PDF directly and
                    // is not checked by PromptHelper.
                    selectedFilePreviewPage.generatePdf();
                    break;
                }
                break;
            case 1:
                NavHostFragment.findNavController(selectedFilePreviewPage).navigateUp();
                return;
            default:
                GalleryViewModel galleryViewModel = selectedFilePreviewPage.getViewModel();
                Context context2 = selectedFilePreviewPage.getContext();
                SelectedFilePreviewPage.ViewTypeCallback viewTypeCallback = new SelectedFilePreviewPage.ViewTypeCallback(selectedFilePreviewPage);
                galleryViewModel.repository.getClass();
                // Without a context no dialog is built, so every view lookup below yields null,
                // each guarded step is skipped and the click has no visible effect.
                BottomSheetDialog bottomSheetDialog = context2 != null ? new BottomSheetDialog(context2, R.style.BottomSheetDialog) : null;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.setContentView(R.layout.viewtype_propmt_layout);
                }
                TextView textView = bottomSheetDialog != null ? (TextView) bottomSheetDialog.findViewById(R.id.tv_select) : null;
                TextView textView2 = bottomSheetDialog != null ? (TextView) bottomSheetDialog.findViewById(R.id.tv_grid1) : null;
                TextView textView3 = bottomSheetDialog != null ? (TextView) bottomSheetDialog.findViewById(R.id.tv_grid3) : null;
                TextView textView4 = bottomSheetDialog != null ? (TextView) bottomSheetDialog.findViewById(R.id.tv_cancel) : null;
                // rl_root is the sheet's root, and it gets the sheet_dialog_bg background.
                RelativeLayout relativeLayout = bottomSheetDialog != null ? (RelativeLayout) bottomSheetDialog.findViewById(R.id.rl_root) : null;
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundResource(R.drawable.sheet_dialog_bg);
                }
                if (textView2 != null) {
                    // tv_grid1 passes 0 and tv_grid3 passes 1 to ViewTypeClickListener, along with
                    // the callback and the dialog. ViewTypeClickListener decides what each value
                    // selects.
                    textView2.setOnClickListener(new ViewTypeClickListener(viewTypeCallback, bottomSheetDialog, 0));
                }
                if (textView3 != null) {
                    textView3.setOnClickListener(new ViewTypeClickListener(viewTypeCallback, bottomSheetDialog, 1));
                }
                if (textView4 != null) {
                    // The cancel option only dismisses the sheet, and it passes 0 to
                    // DialogDismissClickListener.
                    textView4.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 0));
                }
                if (bottomSheetDialog != null) {
                    // The sheet is shown only after all its listeners are in place.
                    bottomSheetDialog.show();
                    return;
                }
                return;
        }
    }
}
