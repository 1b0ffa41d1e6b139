/*
 * Declares the same cache contract as BitmapCache, but its put takes no generation.
 */
package app.cache

import android.graphics.Bitmap
import app.cache.MemoryCache.Key
import app.cache.MemoryCache.Result

interface LegacyBitmapCache {

    abstract fun put(key : Key, bitmap : Bitmap, extras: Map<String, Any>)

    abstract fun get(key: Key): Result?

    abstract fun trimMemory(level : Int)
}
