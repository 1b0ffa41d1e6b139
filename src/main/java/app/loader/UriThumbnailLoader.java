package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import app.option.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import y4.n_2;
import y4.o_2;
import y4.r_2;

/**
 * A {@link n_2} to load thumbnails of local media store images.
 */
public final class UriThumbnailLoader implements n_2 {

  public final Context context;

  public UriThumbnailLoader(Context context) {
    // Holds the application context, so the loader does not keep the caller's context alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public final n_2.a_2 b(Object o, int width, int height, Options options) {
    Uri model = (Uri) o;
    // Only known sizes (not Integer.MIN_VALUE) up to 512 by 384 are served; larger or unknown
    // sizes yield null.
    if (width != Integer.MIN_VALUE
        && height != Integer.MIN_VALUE
        && width <= 512
        && height <= 384) {
      return new n_2.a_2<>(
          new ObjectKey(model),
          ThumbFetcher.buildImageFetcher(context, model));
    } else {
      return null;
    }
  }

  @Override
  public final boolean a(Object o) {
    Uri model = (Uri) o;
    // Takes only URIs passing MediaStoreUtil.isMediaStoreUri with no "video" path segment, the exact complement of the
    // video loader.
    return MediaStoreUtil.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
  }

  /**
   * The default factory for {@link UriThumbnailLoader}s.
   */
  public static final class UriThumbnailLoaderFactory implements o_2<Uri, InputStream> {
    public final Context context;

    public UriThumbnailLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final n_2<Uri, InputStream> a(r_2 multiFactory) {
      return new UriThumbnailLoader(context);
    }

  }

}
