/*
 * Holds the views of the image picker page, already found, so callers reach them through fields
 * instead of looking them up by id.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

/** View binding of fragment_image (the picker page inside the gallery). */
public final class FragmentImageBinding {
    public final AppCompatImageView ivImage1, ivImage2, ivImage3;
    public final RelativeLayout rlBottomLayout;
    public final TextView tvDone, tvSelected;

    /**
     * Stores the six views as given; the three image views share one declaration and follow the
     * argument order.
     */
    public FragmentImageBinding(AppCompatImageView ivImage1, AppCompatImageView ivImage2, AppCompatImageView ivImage3,
                                RelativeLayout rlBottomLayout, TextView tvDone, TextView tvSelected) {
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.rlBottomLayout = rlBottomLayout;
        this.tvDone = tvDone;
        this.tvSelected = tvSelected;
    }
}
