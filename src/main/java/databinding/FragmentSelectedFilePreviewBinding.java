/*
 * Keeps final references to the file-preview screen's back arrow, print row, list and view-type
 * label, all set once by the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_selected_file_preview. */
public final class FragmentSelectedFilePreviewBinding {
    public final AppCompatImageView ivBackArrow;
    public final LinearLayout llPrint;
    public final RecyclerView recyclerview;
    public final TextView tvViewType;

    /**
     * All four parameters differ in type, so a call with the arguments out of order fails to
     * compile.
     */
    public FragmentSelectedFilePreviewBinding(AppCompatImageView ivBackArrow, LinearLayout llPrint,
                                              RecyclerView recyclerview, TextView tvViewType) {
        this.ivBackArrow = ivBackArrow;
        this.llPrint = llPrint;
        this.recyclerview = recyclerview;
        this.tvViewType = tvViewType;
    }
}
