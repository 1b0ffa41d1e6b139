/*
 * Checks that IntSource's shared provider is a ThreadLocalRandomProvider and that this provider
 * hands out the calling thread's ThreadLocalRandom. It also checks that StorageRandom returns the
 * same Random on repeated calls from one thread but a different one on another thread.
 */
package util.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.random.ThreadLocalRandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomTest {

    @Test
    public void sourcesDrawFromTheThreadsGenerator() throws Exception {
        assertTrue(IntSource.shared instanceof ThreadLocalRandomProvider);
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomProvider().random());
        IntSource.delegate.nextInt();
        int bound = new ThreadLocalRandomProvider().random().nextInt(5);
        assertTrue(bound >= 0 && bound < 5);

        StorageRandom storage = new StorageRandom();
        Random here = storage.getRandom();
        assertSame(here, storage.getRandom());
        AtomicReference<Random> there = new AtomicReference<>();
        Thread t = new Thread(() -> there.set(storage.getRandom()));
        t.start();
        // join makes the other thread's write to the AtomicReference finish before it is read.
        t.join();
        assertNotSame(here, there.get());
    }
}
