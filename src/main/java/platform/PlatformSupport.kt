/*
 * Supplies platform defaults through one shared instance.
 */
package platform

import app.random.ThreadLocalRandomProvider
import util.random.IntSource

/** What the platform provides. */
class PlatformSupport {
    /** The platform's default random source: the calling thread's generator. */
    fun defaultSource(): IntSource = ThreadLocalRandomProvider()

    companion object {
        // @JvmField lets Java read PlatformSupport.instance as a static field instead of through
        // Companion.
        @JvmField
        val instance = PlatformSupport()
    }
}
