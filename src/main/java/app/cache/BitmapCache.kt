/*
 * Declares a bitmap cache keyed by Key, whose entries carry extras and a generation number.
 */
package app.cache

import android.graphics.Bitmap
import app.cache.MemoryCache.Key
import app.cache.MemoryCache.Result

interface BitmapCache {

    fun put2(key : Key, bitmap : Bitmap, extras: Map<String, Any>, generation : Int)

    fun get(key: Key): Result?

    fun trimMemory(level : Int)
}
