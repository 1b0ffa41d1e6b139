/*
 * Reads the random property on every nextInt call.
 */
package util.random

import java.util.Random

/** An [IntSource] drawing from the platform [Random] in [random]. */
abstract class RandomBase : IntSource() {
    abstract val random: Random

    override fun nextInt(): Int = random.nextInt()
}
