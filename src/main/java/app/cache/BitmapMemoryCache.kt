/*
 * Keeps weakly referenced bitmaps in memory, several per key, so that a lookup returns the newest
 * generation that is still alive. put2 inserts into a per-key list kept in descending generation
 * order, and get walks that list to the first bitmap not yet collected. Both calls advance a
 * shared counter that runs trimToSize after eleven counted calls. trimToSize drops dead entries
 * and empty keys, and trimMemory triggers the same sweep under memory pressure. The public cache
 * operations are synchronized on the instance.
 */
package app.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import app.cache.MemoryCache.Key
import app.cache.MemoryCache.Result
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

class BitmapMemoryCache : BitmapCache {

    /**
     * hash holds the identity hash of the bitmap, which put2 checks before dereferencing the weak
     * reference when it looks for the same bitmap.
     */
    class CacheEntry(
        val hash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras : Map<String, Any>,
        val generation : Int
    )

    private val entries = LinkedHashMap<Key, ArrayList<CacheEntry>>()
    private var putCount = 0

    @Synchronized override fun put2(key : Key, bitmap : Bitmap, extras: Map<String, Any>, generation : Int) {
        val l = entries.getOrPut(key) { ArrayList() }
        val hash = System.identityHashCode(bitmap)
        val entry = CacheEntry(hash, WeakReference(bitmap), extras, generation)

        // Entries stay ordered by descending generation
        var i = 0
        // Example: with generations [5, 3], a new entry of generation 4 skips index 0 and is
        // inserted at index 1, giving [5, 4, 3]; if the entry at the insertion point holds the
        // same bitmap, it is replaced instead.
        while (i < l.size) {
            val existing = l[i]
            if (generation < existing.generation) {
                i++
                continue
            }
            if (existing.hash == hash && existing.bitmapRef.get() === bitmap) {
                l[i] = entry
                break
            }
            l.add(i, entry)
            break
        }
        // This is reached only when the list is empty or every existing entry has a higher
        // generation, so the new entry goes last.
        if (i >= l.size) {
            l.add(entry)
        }

        // This is a post-increment, so calls that see 0 to 9 do nothing, and the call that sees 10
        // sweeps and resets the counter to 0.
        if (putCount++ >= ITEM_SIZE) trimToSize()
    }

    @Synchronized override fun get(key: Key): Result? {
        var res: Result? = null
        val list = entries[key] ?: return null
        // The first live bitmap wins, which, given the ordering, is the highest generation not yet
        // collected; the result stays null if all are gone.
        for (i in 0..<list.size) {
            val entry = list[i]
            val bitmap = entry.bitmapRef.get()
            res = bitmap?.let { Result(it, entry.extras) }
            if (res != null) break
        }
        if (putCount++ >= ITEM_SIZE) trimToSize()
        return res
    }

    @Synchronized override fun trimMemory(level : Int) {
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trimToSize()
        }
    }

    // Drops entries whose bitmaps have been garbage collected
    fun trimToSize() {
        // trimToSize is not synchronized itself; in this class it runs only from the synchronized
        // methods, so the map is walked under their lock.
        putCount = 0
        val itr = entries.values.iterator()
        while (itr.hasNext()) {
            val list = itr.next()
            if (list.size > 1) {
                var removeCount = 0
                for (i in 0..<list.size) {
                    // removeCount shifts the index back after each removal; for example, [dead,
                    // live, dead] reads list[0], list[0], list[1] and ends as [live].
                    val entry = list[i - removeCount]
                    if (entry.bitmapRef.get() == null) {
                        list.removeAt(i - removeCount++)
                    }
                }
                if (list.isEmpty()) itr.remove()
            } else {
                // A list with one entry or none is removed with its key when it has no entry or
                // its bitmap is gone.
                val entry = list.firstOrNull()
                val bitmap = entry?.bitmapRef?.get()
                if (bitmap == null) {
                    itr.remove()
                }
            }
        }
    }

    companion object {

        const val ITEM_SIZE : Int = 10
    }
}
