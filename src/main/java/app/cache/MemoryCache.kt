package app.cache

import android.graphics.Bitmap

/** Names of the in-memory bitmap cache. */
interface MemoryCache {

    /** The key a bitmap is cached under. */
    data class Key(val key: String)

    /** A cached bitmap and its extras. */
    class Result(val bitmap: Bitmap, val extras: Map<String, Any>)
}
