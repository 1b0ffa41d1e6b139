/*
 * Holds a mutable key-to-value map; Empty is one shared object, so every user shares its map.
 */
package app.viewmodel

/** Extra values handed to a ViewModel factory. */
abstract class CreationExtras {
    val map: MutableMap<Any, Any?> = mutableMapOf()

    /** No extras. */
    object Empty : CreationExtras()
}
