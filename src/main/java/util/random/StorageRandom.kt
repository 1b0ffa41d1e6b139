package util.random

import java.util.Random

/**
 * A [RandomBase] whose [Random] is taken from [implStorage].
 */
class StorageRandom : RandomBase() {
    @JvmField
    val implStorage = ImplStorage()
    /**
     * implStorage is read on every access, so this class never caches a Random of its own.
     */
    override val random: Random
        get() = implStorage.get()
}
