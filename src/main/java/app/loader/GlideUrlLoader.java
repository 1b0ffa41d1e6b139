package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.util.LruCache;

import java.io.InputStream;
import java.util.ArrayDeque;

import app.option.Option;
import app.option.Options;

/**
 * A {@link ModelLoader} that loads {@link GlideUrl} models as {@link InputStream}s through an {@link
 * HttpUrlFetcher}.
 */
public final class GlideUrlLoader implements ModelLoader {

  /** Timeout in milliseconds handed to the fetcher, 2500 by default. */
  public static final Option<Integer> TIMEOUT =
      Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  /**
   * May be null, in which case every request keeps its own model and nothing is reused.
   */
  public final ModelCache<GlideUrl, GlideUrl> modelCache;

  /** The default factory for {@link GlideUrlLoader}s. */
  public static final class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * One cache per factory, shared by every loader this factory builds.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

    @Override
    public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new GlideUrlLoader(modelCache);
    }

  }

  public GlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public final LoadData buildLoadData(Object o, int width, int height, Options options) {
    GlideUrl url = (GlideUrl) o;
    if (modelCache != null) {
      // Reuse an equal model from the cache, or store this one.
      ModelCache.ModelKey key = ModelCache.ModelKey.get(url);
      LruCache cache = modelCache.cache;
      Object cached = cache.get(key);
      // The lookup key goes back into this static queue, shared by all loaders, so access is
      // locked.
      ArrayDeque keyQueue = ModelCache.ModelKey.KEY_QUEUE;
      synchronized (keyQueue) {
        keyQueue.offer(key);
      }
      GlideUrl cachedUrl = (GlideUrl) cached;
      if (cachedUrl == null) {
        // A new key is built for storing because the lookup key was already handed to the queue.
        cache.put(ModelCache.ModelKey.get(url), url);
      } else {
        url = cachedUrl;
      }
    }
    // Read from the request options; falls back to 2500 ms when unset.
    int timeout = options.get(TIMEOUT).intValue();
    return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public final boolean handles(Object o) {
    GlideUrl model = (GlideUrl) o;
    return true;
  }

}
