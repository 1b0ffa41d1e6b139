/*
 * Wraps an input kind as an int. Equality and hashing use only that value, and toString maps 1 and
 * 2 to names.
 */
package app.input

class InputSource(val value: Int){

    override fun equals(other: Any?): Boolean {
        return other is InputSource
            && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return when {
            value == 1 -> "Touch"
            value == 2 -> "Keyboard"
            else -> "Error"
        }
    }
}
