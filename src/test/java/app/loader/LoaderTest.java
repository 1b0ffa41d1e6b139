/*
 * Checks two model loaders. The URL loader hands off to a registered GlideUrl loader. The
 * media-store thumbnail loaders accept only their own kind of content URI and only small target
 * sizes.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import app.option.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Test
    public void urlGoesThroughTheRegisteredGlideUrlLoaderWithOneCachedModel() throws Exception {
        MultiModelLoaderFactory factories = new MultiModelLoaderFactory();
        // UrlLoader has no fetcher of its own. build looks up the GlideUrl-to-InputStream loader
        // registered here and converts each URL to a GlideUrl for it.
        factories.append(GlideUrl.class, InputStream.class, new GlideUrlLoader.GlideUrlLoaderFactory());
        ModelLoader<URL, InputStream> loader = new UrlLoader.UrlLoaderFactory().build(factories);
        URL url = new URL("http://127.0.0.1/a.png");
        LoadData first = loader.buildLoadData(url, 10, 10, new Options());
        // A second, equal URL yields the very same source key instance, so the GlideUrl loader
        // reuses one model for equal inputs.
        LoadData second = loader.buildLoadData(new URL("http://127.0.0.1/a.png"), 10, 10, new Options());
        assertEquals(new GlideUrl(url), first.sourceKey);
        assertSame(first.sourceKey, second.sourceKey);
        assertTrue(first.fetcher instanceof HttpUrlFetcher);
        // An Options with no timeout set reports the default, 2500.
        assertEquals(2500, (int) new Options().get(GlideUrlLoader.TIMEOUT));
    }

    @Test
    public void thumbnailLoadersSplitImagesAndVideosAndServeSmallSizesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        UriThumbnailLoader images = new UriThumbnailLoader(context);
        VideoThumbnailLoader videos = new VideoThumbnailLoader(context);
        Uri image = Uri.parse("content://media/external/images/media/1");
        Uri video = Uri.parse("content://media/external/video/media/1");
        // Images and videos are told apart by the media path, .../images/... versus .../video/...,
        // and a file URI matches neither.
        assertTrue(images.handles(image));
        assertFalse(images.handles(video));
        assertTrue(videos.handles(video));
        assertFalse(videos.handles(image));
        assertFalse(images.handles(Uri.parse("file:///sdcard/a.jpg")));
        assertTrue(images.buildLoadData(image, 512, 384, new Options()) != null);
        // 512 × 384 is served but 600 × 300 is refused. A target wider than 512 gets no thumbnail
        // even though its area, 180000, is below 196608.
        assertNull(images.buildLoadData(image, 600, 300, new Options()));
        // A MIN_VALUE width is refused as well, even though it would pass a plain smaller-than
        // check.
        assertNull(images.buildLoadData(image, Integer.MIN_VALUE, 300, new Options()));
        assertTrue(videos.buildLoadData(video, 100, 100, new Options()) != null);
    }
}
