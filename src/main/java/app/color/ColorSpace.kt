/*
 * Each subclass supplies both directions of its conversion through D50 XYZ, plus per-component
 * ranges. toPackedXy and toZ return toXyz's result as a Long and a Float instead of an array.
 */
package app.color

/** A colour space that converts its components to and from D50 XYZ. */
abstract class ColorSpace(val name: String, val model: ColorModel, val id: Int) {
    abstract fun fromXyz(v: FloatArray): FloatArray
    abstract fun toXyz(v: FloatArray): FloatArray
    abstract fun getMinValue(component: Int): Float
    abstract fun getMaxValue(component: Int): Float

    /** X (high 32 bits) and Y (low 32 bits) of toXyz as float bits. */
    abstract fun toPackedXy(x: Float, y: Float, z: Float): Long

    /** Z of toXyz. */
    abstract fun toZ(x: Float, y: Float, z: Float): Float

    /** Converts the XYZ values x, y, z to a colour in [colorSpace]. */
    abstract fun toColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace): Color
}
