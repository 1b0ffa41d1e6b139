package util.random

import platform.PlatformSupport
import java.io.Serializable

/**
 * A source of random integers.
 */
abstract class IntSource {
    /** Returns the next random integer. */
    abstract fun nextInt(): Int

    /**
     * Holds the shared [DelegatingSource] and the platform's default [IntSource] it delegates to.
     */
    companion object {
        @JvmField
        val delegate = DelegatingSource()

        @JvmField
        val shared: IntSource = PlatformSupport.instance.defaultSource()
    }

    /** An [IntSource] that delegates to [shared]. */
    class DelegatingSource : IntSource(), Serializable {
        /**
         * shared is read on each call, and this class has no fields, so a deserialized copy still
         * draws from the current shared source.
         */
        override fun nextInt(): Int = shared.nextInt()
    }
}
