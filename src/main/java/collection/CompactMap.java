package collection;

import androidx.collection.ArrayMap;

/** A small-footprint map. */
public class CompactMap<K, V> extends ArrayMap<K, V> {
}
