package app.loader;

import java.io.InputStream;
import java.net.URL;

import app.option.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

/**
 * A {@link ModelLoader} that wraps a {@link URL} into a {@link GlideUrl} model and hands it to another loader.
 */
public final class UrlLoader implements ModelLoader {

  public final ModelLoader<GlideUrl, InputStream> urlLoader;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final LoadData buildLoadData(Object o, int width, int height, Options options) {
    URL model = (URL) o;
    // Whatever the delegate returns, null included, is passed back unchanged.
    return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
  }

  @Override
  public final boolean handles(Object o) {
    URL model = (URL) o;
    return true;
  }

  /** Factory for loading {@link InputStream}s from {@link URL}s. */
  public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
    @Override
    public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The delegate is the loader registered for GlideUrl to InputStream.
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

  }
}
