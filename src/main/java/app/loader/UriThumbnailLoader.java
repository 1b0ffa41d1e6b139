package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import app.option.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A {@link ModelLoader} to load thumbnails of local media store images.
 */
public final class UriThumbnailLoader implements ModelLoader {

  public final Context context;

  public UriThumbnailLoader(Context context) {
    // Holds the application context, so the loader does not keep the caller's context alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public final LoadData buildLoadData(Object o, int width, int height, Options options) {
    Uri model = (Uri) o;
    // Only known sizes (not Integer.MIN_VALUE) up to 512 by 384 are served; larger or unknown
    // sizes yield null.
    if (width != Integer.MIN_VALUE
        && height != Integer.MIN_VALUE
        && width <= 512
        && height <= 384) {
      return new LoadData<>(
          new ObjectKey(model),
          ThumbFetcher.buildImageFetcher(context, model));
    } else {
      return null;
    }
  }

  @Override
  public final boolean handles(Object o) {
    Uri model = (Uri) o;
    // Takes only URIs passing MediaStoreUtil.isMediaStoreUri with no "video" path segment, the exact complement of the
    // video loader.
    return MediaStoreUtil.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
  }

  /**
   * The default factory for {@link UriThumbnailLoader}s.
   */
  public static final class UriThumbnailLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public UriThumbnailLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriThumbnailLoader(context);
    }

  }

}
