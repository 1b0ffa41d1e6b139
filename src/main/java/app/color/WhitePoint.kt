package app.color

data class WhitePoint(
	val x: Float,
	val y: Float
) {
	/**
	 * Returns this white point as normalized CIE XYZ values.
	 */
	fun toXyz() = floatArrayOf(
		x / y,
		1.0f,
		(1.0f - x - y) / y
	)
}
