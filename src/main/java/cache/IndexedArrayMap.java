/*
 * Copies the map's entry count into a public field after each put, removeAt and clear.
 */
package cache;

import androidx.collection.ArrayMap;

/** An array map whose entry count is also readable as the field size. */
public class IndexedArrayMap<K, V> extends ArrayMap<K, V> {
    public int size;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        // Reading size() afterwards covers both cases: a new key raises the count by one, and
        // replacing an existing key leaves it unchanged.
        size = size();
        return old;
    }

    @Override
    public V removeAt(int index) {
        V old = super.removeAt(index);
        size = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        size = 0;
    }
}
