package y4;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

/** Caches models so equal models share one instance. */
public class m_2<A, B> {
    public final LruCache<a_2<A>, B> a = new LruCache<>(250);

    /** A cache key for a model; released keys wait in the pool d for reuse. */
    public static final class a_2<A> {
        public static final ArrayDeque<a_2<?>> d = new ArrayDeque<>();
        private A model;

        @SuppressWarnings("unchecked")
        public static <A> a_2<A> a(A model) {
            a_2<A> key;
            synchronized (d) {
                key = (a_2<A>) d.poll();
            }
            if (key == null) {
                key = new a_2<>();
            }
            key.model = model;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && model.equals(((a_2<?>) o).model);
        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }
    }
}
