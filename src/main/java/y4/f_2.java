package y4;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/** A URL model for the HTTP loaders. */
public class f_2 extends GlideUrl {
    public f_2(URL url) {
        super(url);
    }
}
