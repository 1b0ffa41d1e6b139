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

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import y4.f_2;
import y4.n_2;
import y4.r_2;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Test
    public void urlGoesThroughTheRegisteredGlideUrlLoaderWithOneCachedModel() throws Exception {
        r_2 factories = new r_2();
        factories.append(f_2.class, InputStream.class, new GlideUrlLoader.GlideUrlLoaderFactory());
        n_2<URL, InputStream> loader = new UrlLoader.UrlLoaderFactory().a(factories);
        URL url = new URL("http://127.0.0.1/a.png");
        n_2.a_2 first = loader.b(url, 10, 10, new Options());
        n_2.a_2 second = loader.b(new URL("http://127.0.0.1/a.png"), 10, 10, new Options());
        assertEquals(new f_2(url), first.sourceKey);
        assertSame(first.sourceKey, second.sourceKey);
        assertTrue(first.fetcher instanceof HttpUrlFetcher);
        assertEquals(2500, (int) new Options().get(GlideUrlLoader.TIMEOUT));
    }

    @Test
    public void thumbnailLoadersSplitImagesAndVideosAndServeSmallSizesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        UriThumbnailLoader images = new UriThumbnailLoader(context);
        VideoThumbnailLoader videos = new VideoThumbnailLoader(context);
        Uri image = Uri.parse("content://media/external/images/media/1");
        Uri video = Uri.parse("content://media/external/video/media/1");
        assertTrue(images.a(image));
        assertFalse(images.a(video));
        assertTrue(videos.a(video));
        assertFalse(videos.a(image));
        assertFalse(images.a(Uri.parse("file:///sdcard/a.jpg")));
        assertTrue(images.b(image, 512, 384, new Options()) != null);
        assertNull(images.b(image, 600, 300, new Options()));
        assertNull(images.b(image, Integer.MIN_VALUE, 300, new Options()));
        assertTrue(videos.b(video, 100, 100, new Options()) != null);
    }
}
