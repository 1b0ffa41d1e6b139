/*
 * Holds the views of the PDF preview page, so callers reach them through final fields instead of
 * looking them up by id.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_pdf_preview. */
public final class FragmentPdfPreviewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView backButton;
    public final LinearLayout printButton;
    public final RecyclerView recyclerView;
    public final RelativeLayout bottom;

    /**
     * Parameter names differ from field names: backArrow becomes backButton and printLayout
     * becomes printButton, so argument order alone decides the mapping.
     */
    public FragmentPdfPreviewBinding(RelativeLayout root, AppCompatImageView backArrow, LinearLayout printLayout,
                     RecyclerView recyclerView, RelativeLayout bottom) {
        this.root = root;
        this.backButton = backArrow;
        this.printButton = printLayout;
        this.recyclerView = recyclerView;
        this.bottom = bottom;
    }
}
