/*
 * Declares a typed, keyed option whose equality and hash depend only on its key string. Each
 * option carries a default value and an Updater that writes the key bytes and a chosen value into
 * a MessageDigest, so options can take part in a cache key. The key bytes are cached on the option
 * when Options first hashes it.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * Writes nothing, so options created with of() leave no trace in any digest regardless of
     * their value.
     */
    public static final Updater<Object> DEFAULT_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public final String key;
    public final T value;
    public final Updater<T> updater;

    /**
     * Filled lazily by Options.updateDigest; volatile makes the cached array visible to other
     * threads, and a race only recomputes the same bytes from the key.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, Updater<T> updater) {
        // A null or empty key is rejected because equals and hashCode dereference it.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Note the argument order, value before key, unlike the constructor.
     */
    public static <T> Option<T> of(T value, String key) {
        @SuppressWarnings("unchecked") Option<T> result =
                new Option<>(key, value, (Updater<T>) DEFAULT_UPDATER);
        return result;
    }

     public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // Only keys are compared, so two options with the same key but different defaults or
        // updaters count as one in any map.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
