/*
 * Maps options to chosen values and serves as a cache key. get returns a stored value or else the
 * option's own default, and updateDigest feeds every stored entry through its option's updater.
 * Equality and hashing come from the underlying map, so two sets holding equal values for the same
 * keys are equal.
 */
package app.option;

import java.security.MessageDigest;

import cache.IndexedArrayMap;

public final class Options implements Key {

    public final IndexedArrayMap<Option<?>, Object> values = new IndexedArrayMap<>();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateDigest(MessageDigest digest) {
        // Entries are visited in the map's index order, so the digest depends on that order as
        // well as on the contents.
        for (int i = 0; i < values.size; i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater updater = key.updater;
            // The key bytes are computed once and cached on the option
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.keyBytes, value, digest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey separates a stored null from a missing entry: an option explicitly set to
        // null yields null, while an unset option yields its default value.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
