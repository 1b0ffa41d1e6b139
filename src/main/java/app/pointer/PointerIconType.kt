/*
 * A PointerIcon whose instances all equal one another and all hash to 0, which is consistent with
 * that equality.
 */
package app.pointer

class PointerIconType : PointerIcon {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class.java != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=0)"
    }
}
