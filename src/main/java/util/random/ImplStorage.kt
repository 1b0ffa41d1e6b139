/*
 * Each thread gets its own Random, created on its first get.
 */
package util.random

import java.util.Random

/** One [Random] per thread. */
class ImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
