package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import app.option.g_2;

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
  public final n_2.a_2 b(Object o, int width, int height, g_2 options) {
    Uri model = (Uri) o;
    // Only known sizes (not Integer.MIN_VALUE) up to 512 by 384 are served; larger or unknown
    // sizes yield null.
    if (width != Integer.MIN_VALUE
        && height != Integer.MIN_VALUE
        && width <= 512
        && height <= 384) {
      return new n_2.a_2<>(
          new n5.b_2(model),
          t4.a_2.c(
              context,
              model,
              new t4.a_2.a_3(context.getContentResolver())));
    } else {
      return null;
    }
  }

  @Override
  public final boolean a(Object o) {
    Uri model = (Uri) o;
    // Takes only URIs passing aa.k_2.E with no "video" path segment, the exact complement of the
    // video loader.
    return aa.k_2.E(model) && !model.getPathSegments().contains("video");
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
