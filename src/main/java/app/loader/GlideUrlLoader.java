package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.util.LruCache;

import java.io.InputStream;
import java.util.ArrayDeque;

import app.option.Option;
import app.option.Options;

import y4.m_2;
import y4.n_2;
import y4.o_2;
import y4.r_2;

/**
 * A {@link n_2} that loads {@link y4.f_2} models as {@link InputStream}s through an {@link
 * HttpUrlFetcher}.
 */
public final class GlideUrlLoader implements n_2 {

  /** Timeout in milliseconds handed to the fetcher, 2500 by default. */
  public static final Option<Integer> TIMEOUT =
      Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  /**
   * May be null, in which case every request keeps its own model and nothing is reused.
   */
  public final m_2<y4.f_2, y4.f_2> modelCache;

  /** The default factory for {@link GlideUrlLoader}s. */
  public static final class GlideUrlLoaderFactory implements o_2<y4.f_2, InputStream> {
    /**
     * One cache per factory, shared by every loader this factory builds.
     */
    public final m_2<y4.f_2, y4.f_2> modelCache = new m_2<>();

    @Override
    public final n_2<y4.f_2, InputStream> a(r_2 multiFactory) {
      return new GlideUrlLoader(modelCache);
    }

  }

  public GlideUrlLoader(m_2<y4.f_2, y4.f_2> modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public final n_2.a_2 b(Object o, int width, int height, Options options) {
    y4.f_2 url = (y4.f_2) o;
    if (modelCache != null) {
      // Reuse an equal model from the cache, or store this one.
      m_2.a_2 key = m_2.a_2.a(url);
      LruCache cache = modelCache.a;
      Object cached = cache.get(key);
      // The lookup key goes back into this static queue, shared by all loaders, so access is
      // locked.
      ArrayDeque keyQueue = m_2.a_2.d;
      synchronized (keyQueue) {
        keyQueue.offer(key);
      }
      y4.f_2 cachedUrl = (y4.f_2) cached;
      if (cachedUrl == null) {
        // A new key is built for storing because the lookup key was already handed to the queue.
        cache.put(m_2.a_2.a(url), url);
      } else {
        url = cachedUrl;
      }
    }
    // Read from the request options; falls back to 2500 ms when unset.
    int timeout = options.get(TIMEOUT).intValue();
    return new n_2.a_2<>(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public final boolean a(Object o) {
    y4.f_2 model = (y4.f_2) o;
    return true;
  }

}
