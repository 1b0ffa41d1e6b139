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
 * A {@link ModelLoader} to load thumbnails of local media store videos.
 */
public final class VideoThumbnailLoader implements ModelLoader {

  public final Context context;

  public VideoThumbnailLoader(Context context) {
    // Holds the application context, so the loader does not keep the caller's context alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public final LoadData buildLoadData(Object o, int width, int height, Options options) {
    Uri model = (Uri) o;
    // Same limits as the image loader: known sizes up to 512 by 384, otherwise null.
    if (width != Integer.MIN_VALUE
        && height != Integer.MIN_VALUE
        && width <= 512
        && height <= 384) {
      // Only the default frame (-1) is served from the thumbnail store.
      Long frame = options.get(VideoDecoderOptions.TARGET_FRAME);
      // An unset frame option (null) also falls through to null, not just frames other than -1.
      if (frame != null && frame.longValue() == -1L) {
        return new LoadData<>(
            new ObjectKey(model),
            ThumbFetcher.buildVideoFetcher(context, model));
      }
    }
    return null;
  }

  @Override
  public final boolean handles(Object o) {
    Uri model = (Uri) o;
    // Takes only URIs passing MediaStoreUtil.isMediaStoreUri that have a "video" path segment.
    return MediaStoreUtil.isMediaStoreUri(model) && model.getPathSegments().contains("video");
  }

  /**
   * The default factory for {@link VideoThumbnailLoader}s.
   */
  public static final class VideoThumbnailLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public VideoThumbnailLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new VideoThumbnailLoader(context);
    }
  }

}
