/*
 * Calls random() afresh for every nextInt, so subclasses choose the instance each time.
 */
package util.random

import java.util.Random

/** An [IntSource] drawing from a platform [Random]. */
abstract class RandomSource : IntSource() {
    abstract fun random(): Random

    override fun nextInt(): Int = random().nextInt()
}
