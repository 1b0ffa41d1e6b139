/*
 * Hands out the calling thread's own ThreadLocalRandom whenever a Random is requested.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomSource

class ThreadLocalRandomProvider : RandomSource() {

    override fun random(): Random = ThreadLocalRandom.current()
}
