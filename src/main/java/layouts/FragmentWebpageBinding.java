/*
 * Binds the web page fragment's layout: bind wraps a root view and looks up every child by id,
 * failing at once if any is absent.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.example.printerapp.utils.CustomWebView;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

/** View binding of fragment_webpage (WebPageFragment). */
public final class FragmentWebpageBinding {
    public final View root;
    public final CustomWebView webView;
    public final AppCompatImageView ivBackArrow;
    public final TextView tvCapture, tvNext;
    public final ImageView ivImage1, ivImage2, ivImage3;

    private FragmentWebpageBinding(View root) {
        this.root = root;
        webView = find(root, R.id.web_view);
        ivBackArrow = find(root, R.id.iv_back_arrow);
        tvCapture = find(root, R.id.tv_capture);
        tvNext = find(root, R.id.tv_next);
        ivImage1 = find(root, R.id.iv_image1);
        ivImage2 = find(root, R.id.iv_image2);
        ivImage3 = find(root, R.id.iv_image3);
    }

    /**
     * The view type is inferred from the field being assigned; a missing id throws a
     * NullPointerException whose message gives the resource name of that id.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Every view is required, so binding a layout without one of these ids fails here rather than
     * later, when the view is used.
     */
    public static FragmentWebpageBinding bind(View view) {
        return new FragmentWebpageBinding(view);
    }
}
