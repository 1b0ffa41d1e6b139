/*
 * Keeps final references to the text screen's views, passed once to the constructor; root is the
 * layout's top-level RelativeLayout.
 */
package bindings;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

/** View binding of fragment_text; inputView is the edit_text field. */
public final class FragmentTextBinding {
    public final RelativeLayout root;
    public final LinearLayoutCompat adsContainer;
    public final EditText inputView;
    public final AppCompatImageView ivBackArrow;
    public final TextView tvNext;

    /**
     * Each parameter has a different view type, so passing them out of order fails to compile
     * instead of mixing views.
     */
    public FragmentTextBinding(RelativeLayout root, LinearLayoutCompat adsContainer, EditText inputView,
                               AppCompatImageView ivBackArrow, TextView tvNext) {
        this.root = root;
        this.adsContainer = adsContainer;
        this.inputView = inputView;
        this.ivBackArrow = ivBackArrow;
        this.tvNext = tvNext;
    }
}
