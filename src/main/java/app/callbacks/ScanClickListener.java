/*
 * Handles clicks on a ScanFragment by kind: 0 retakes, 1 finishes cropping, 2 prints and any other
 * value calls onBackClick. The Done case saves the crop as a JPEG in the temp directory, keeps
 * that file's path as the fragment's only scanned path and shows the cropped bitmap in
 * ivScannedImage. It then hides the editing views and shows tvPrint. Every view is reached through
 * the fragment's binding, and each step is skipped when its view is null.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import databinding.ScanBinding;
import app.draw.AnalyticsLogger;
import app.print.FileUtils;
import app.print.PromptHelper;
import com.example.printerapp.ui.fragments.ScanFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.ArrayList;

public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final ScanFragment fragment;

    public ScanClickListener(ScanFragment scanFragment, int i) {
        this.kind = i;
        this.fragment = scanFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ScanFragment scanFragment = this.fragment;
        switch (i) {
            case 0:
                AnalyticsLogger.logEvent(scanFragment, "Scan_Retake");
                // Retake runs openCameraJob in the fragment's scope, and nothing else changes
                // here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scanFragment), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> OpenCameraJobKt.openCameraJob(scanFragment, continuation));
                return;
            case 1:
                AnalyticsLogger.logEvent(scanFragment, "Scan_Done");
                Context context = scanFragment.getContext();
                // The context may be null here, and it is passed to getTempDirectory as it is.
                File directory = FileUtils.getTempDirectory(context);
                ScanBinding scanBinding = scanFragment.binding;
                CropImageView sourceCropView;
                Uri imageUri = (scanBinding == null || (sourceCropView = (CropImageView) scanBinding.ivCroppingImage) == null) ? null : sourceCropView.getImageUri();
                String path = imageUri != null ? imageUri.getPath() : null;
                // This default name is kept when the crop view is missing, has no image URI, or
                // its URI has no path.
                String str = "cropped_im.jpg";
                if (path != null) {
                    // Name the cropped copy after the last path segment of the source image
                    int lastIndexOf = path.lastIndexOf("/");
                    // lastIndexOf returns -1 up to length minus 1, so the test always holds and
                    // the substring is taken. For example, "/data/cache/scan_12.jpg" gives
                    // "scan_12.jpg", and the name becomes "cropped_scan_12.jpg". A path with no
                    // slash is used whole, from index 0.
                    String substring = lastIndexOf < path.length() ? path.substring(lastIndexOf + 1) : null;
                    str = new StringBuilder("cropped_").append(substring).toString();
                }
                File file = new File(directory, str);
                ScanBinding scanBinding2 = scanFragment.binding;
                if (scanBinding2 != null) {
                    CropImageView cropImageView = (CropImageView) scanBinding2.ivCroppingImage;
                    if (cropImageView != null) {
                        Uri fromFile = Uri.fromFile(file);
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        // The listener must be set before saving, otherwise the Done click throws
                        // IllegalArgumentException.
                        if (cropImageView.mOnCropImageCompleteListener == null) {
                            throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
                        }
                        // The crop is written in the background as a JPEG with quality 90 on a 0
                        // to 100 scale. The path can therefore be recorded below before the file
                        // exists.
                        cropImageView.saveCroppedImageAsync(fromFile, compressFormat, 90);
                    }
                }
                // Clearing and then adding leaves scannedPaths with exactly this one path. The
                // path is recorded even when the crop view is null and the call above was skipped.
                ArrayList<String> arrayList = scanFragment.scannedPaths;
                if (arrayList != null) {
                    arrayList.clear();
                }
                ArrayList<String> arrayList2 = scanFragment.scannedPaths;
                if (arrayList2 != null) {
                    arrayList2.add(file.getPath());
                }
                ScanBinding scanBinding3 = scanFragment.binding;
                if (scanBinding3 != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) scanBinding3.ivScannedImage;
                    if (appCompatImageView != null) {
                        CropImageView cropImageView2 = (CropImageView) scanBinding3.ivCroppingImage;
                        // getCroppedImage builds the cropped bitmap directly for display, apart
                        // from the background save. When there is no crop view, the image is set
                        // to null.
                        appCompatImageView.setImageBitmap(cropImageView2 != null ? cropImageView2.getCroppedImage() : null);
                    }
                }
                ScanBinding scanBinding5 = scanFragment.binding;
                AppCompatImageView appCompatImageView2 = scanBinding5 != null ? (AppCompatImageView) scanBinding5.ivScannedImage : null;
                if (appCompatImageView2 != null) {
                    // The result image is shown before the editing views are hidden below.
                    appCompatImageView2.setVisibility(0);
                }
                // Crop view, crop layout, title and action text are hidden (8 is View.GONE) and
                // tvPrint is shown (0 is View.VISIBLE), swapping the editor for the result
                // view.
                ScanBinding scanBinding6 = scanFragment.binding;
                CropImageView cropImageView3 = scanBinding6 != null ? (CropImageView) scanBinding6.ivCroppingImage : null;
                if (cropImageView3 != null) {
                    cropImageView3.setVisibility(8);
                }
                ScanBinding scanBinding7 = scanFragment.binding;
                View cropLayout = scanBinding7 != null ? scanBinding7.rlBottomLayout : null;
                if (cropLayout != null) {
                    cropLayout.setVisibility(8);
                }
                ScanBinding scanBinding8 = scanFragment.binding;
                TextView textView = scanBinding8 != null ? (TextView) scanBinding8.tvDrag : null;
                if (textView != null) {
                    textView.setVisibility(8);
                }
                ScanBinding scanBinding9 = scanFragment.binding;
                TextView textView2 = scanBinding9 != null ? (TextView) scanBinding9.tvNext : null;
                if (textView2 != null) {
                    textView2.setVisibility(8);
                }
                ScanBinding scanBinding10 = scanFragment.binding;
                TextView textView3 = scanBinding10 != null ? (TextView) scanBinding10.tvPrint : null;
                if (textView3 != null) {
                    textView3.setVisibility(0);
                    return;
                }
                return;
            case 2:
                AnalyticsLogger.logEvent(scanFragment, "Scan_Print");
                Context context2 = scanFragment.getContext();
                if (context2 != null) {
                    ScanFragment.PromptResultHandler printResultHandler = new ScanFragment.PromptResultHandler(scanFragment);
                    // Printing goes through checkFreeOrNot with a PromptResultHandler. With no
                    // context the click does nothing.
                    PromptHelper.checkFreeOrNot(context2, printResultHandler);
                    return;
                }
                return;
            default:
                // Every kind other than 0, 1 and 2 hands back handling to the fragment.
                scanFragment.onBackClick();
                return;
        }
    }
}
