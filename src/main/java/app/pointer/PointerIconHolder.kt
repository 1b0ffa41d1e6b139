/*
 * A PointerIcon whose instances all equal one another, because equals compares only the runtime
 * class. toString reports a null icon.
 */
package app.pointer

class PointerIconHolder : PointerIcon {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class.java != other?.javaClass) return false
        return true
    }

    // Has no usable hash; always throws.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "AndroidPointerIcon(pointerIcon=null)"
    }
}
