/*
 * Maps keys to values in a Glide LruCache limited to 250 entries. ModelKey wraps a model so that
 * the model's equals and hashCode decide cache hits, and it reuses key objects from a shared
 * queue.
 */
package app.loader;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

/** Caches models so equal models share one instance. */
public class ModelCache<A, B> {
    public final LruCache<ModelKey<A>, B> cache = new LruCache<>(250);

    /** A cache key for a model; released keys wait in the pool KEY_QUEUE for reuse. */
    public static final class ModelKey<A> {
        public static final ArrayDeque<ModelKey<?>> KEY_QUEUE = new ArrayDeque<>();
        private A model;

        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> get(A model) {
            ModelKey<A> key;
            // All threads share the queue, so polling is synchronized on it; making a new key
            // needs no lock.
            synchronized (KEY_QUEUE) {
                key = (ModelKey<A>) KEY_QUEUE.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            // Compares only the wrapped models, so two pooled key objects match whenever their
            // models are equal.
            return o instanceof ModelKey && model.equals(((ModelKey<?>) o).model);
        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }
    }
}
