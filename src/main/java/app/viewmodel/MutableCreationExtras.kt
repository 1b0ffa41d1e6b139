package app.viewmodel

/**
 * [CreationExtras] that start as a copy of [initialExtras].
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    /**
     * Entries are copied once, when the object is built.
     */
    init {
        map.putAll(initialExtras.map)
    }
}
