/*
 * Checks that BitmapMemoryCache keeps several generations of bitmaps per key without keeping them
 * alive, and always hands back the highest generation still reachable.
 */
package app.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapMemoryCacheTest {

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Garbage collection can only be requested, so this retries up to 50 times until the probe's
     * referent is cleared.
     */
    private static void collect(WeakReference<?> probe) {
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
    }

    @Test
    public void returnsHighestLiveGenerationAndDropsCollectedOnes() {
        BitmapMemoryCache cache = new BitmapMemoryCache();
        MemoryCache.Key key = new MemoryCache.Key("k");
        Bitmap b5 = bitmap();
        Bitmap b1 = bitmap();
        Bitmap b3 = bitmap();
        // Generations go in out of order (5, 1, 3), so the lookup must rank by generation, not by
        // insertion order.
        cache.put2(key, b5, Collections.emptyMap(), 5);
        cache.put2(key, b1, Collections.emptyMap(), 1);
        cache.put2(key, b3, Collections.emptyMap(), 3);
        // A new but equal Key finds the entry, so keys match by value.
        assertSame(b5, cache.get(new MemoryCache.Key("k")).getBitmap());

        WeakReference<Bitmap> probe = new WeakReference<>(b5);
        b5 = null;
        collect(probe);
        // Once the generation-5 bitmap is collected, the next highest live one, 3, is returned.
        assertSame(b3, cache.get(key).getBitmap());

        probe = new WeakReference<>(b1);
        b1 = null;
        b3 = null;
        collect(probe);
        // With every bitmap collected, a complete trim leaves nothing for the key.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertNull(cache.get(key));
    }
}
