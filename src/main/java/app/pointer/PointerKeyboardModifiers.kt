/*
 * Wraps modifier-key state packed into one int. Equality, hashing and toString all use only that
 * packed value.
 */
package app.pointer

class PointerKeyboardModifiers(
    val packedValue: Int
) {
    override fun equals(other: Any?): Boolean {
        return other is PointerKeyboardModifiers
            && packedValue == other.packedValue
    }

    override fun hashCode(): Int {
        return packedValue.hashCode()
    }

    override fun toString(): String {
        return "PointerKeyboardModifiers(packedValue=$packedValue)"
    }
}
