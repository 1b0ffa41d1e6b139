/*
 * Treats XYZ as its own colour space: every conversion only clamps each component to the range -2
 * to 2 that getMinValue and getMaxValue report.
 */
package app.color


fun clampXyz(value: Float): Float = value.coerceIn(-2.0f, 2.0f)

class XyzColorSpace : ColorSpace("Generic XYZ", ColorModel.XYZ, 14) {
	override fun getMinValue(component: Int): Float = -2.0f
	override fun getMaxValue(component: Int): Float = 2.0f

	override fun fromXyz(v: FloatArray): FloatArray {
		v[0] = clampXyz(v[0])
		v[1] = clampXyz(v[1])
		v[2] = clampXyz(v[2])
		return v
	}

	// shl and or share precedence and group left, so X's bits fill the high 32 bits and the masked
	// Y bits fill the low 32.
	override fun toPackedXy(x: Float, y: Float, z: Float) =
		clampXyz(x).toBits().toLong() shl Int.SIZE_BITS or (clampXyz(y).toBits().toLong() and 0xffffffffL)

	override fun toXyz(v: FloatArray): FloatArray {
		v[0] = clampXyz(v[0])
		v[1] = clampXyz(v[1])
		v[2] = clampXyz(v[2])
		return v
	}

	override fun toZ(x: Float, y: Float, z: Float) = clampXyz(z)

	override fun toColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace): Color {
		val r = clampXyz(x)
		val g = clampXyz(y)
		val b = clampXyz(z)
		return Color(r, g, b, a, colorSpace)
	}
}
