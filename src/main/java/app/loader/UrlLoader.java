package app.loader;

import java.io.InputStream;
import java.net.URL;

import app.option.Options;

import y4.f_2;
import y4.n_2;
import y4.o_2;
import y4.r_2;

/**
 * A {@link n_2} that wraps a {@link URL} into an {@link f_2} model and hands it to another loader.
 */
public final class UrlLoader implements n_2 {

  public final n_2<f_2, InputStream> urlLoader;

  public UrlLoader(n_2<f_2, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final n_2.a_2 b(Object o, int width, int height, Options options) {
    URL model = (URL) o;
    // Whatever the delegate returns, null included, is passed back unchanged.
    return urlLoader.b(new f_2(model), width, height, options);
  }

  @Override
  public final boolean a(Object o) {
    URL model = (URL) o;
    return true;
  }

  /** Factory for loading {@link InputStream}s from {@link URL}s. */
  public static final class UrlLoaderFactory implements o_2<URL, InputStream> {
    @Override
    public final n_2<URL, InputStream> a(r_2 multiFactory) {
      // The delegate is the loader registered for f_2 to InputStream.
      return new UrlLoader(multiFactory.b(f_2.class, InputStream.class));
    }

  }
}
