/*
 * Keeps final references to the scan screen's views, set once by the constructor. It holds two
 * image areas: a cropper view and a plain view for the scanned image.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.theartofdev.edmodo.cropper.CropImageView;

/** View binding of fragment_scan. */
public final class ScanBinding {
    public final LinearLayout root;
    public final AppCompatImageView ivBackArrow;
    public final CropImageView ivCroppingImage;
    public final AppCompatImageView ivScannedImage;
    /**
     * The two RelativeLayouts and the four TextViews share types, so only argument order keeps the
     * bottom bar, the toolbar and the four labels apart.
     */
    public final RelativeLayout rlBottomLayout, rlToolbar;
    public final TextView tvDrag, tvNext, tvPrint, tvRetake;

    public ScanBinding(LinearLayout root, AppCompatImageView ivBackArrow, CropImageView ivCroppingImage,
                       AppCompatImageView ivScannedImage, RelativeLayout rlBottomLayout, RelativeLayout rlToolbar,
                       TextView tvDrag, TextView tvNext, TextView tvPrint, TextView tvRetake) {
        this.root = root;
        this.ivBackArrow = ivBackArrow;
        this.ivCroppingImage = ivCroppingImage;
        this.ivScannedImage = ivScannedImage;
        this.rlBottomLayout = rlBottomLayout;
        this.rlToolbar = rlToolbar;
        this.tvDrag = tvDrag;
        this.tvNext = tvNext;
        this.tvPrint = tvPrint;
        this.tvRetake = tvRetake;
    }
}
