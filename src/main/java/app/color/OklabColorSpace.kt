/*
 * Converts colours between CIE XYZ and Oklab. Going to Oklab, XYZ is multiplied by lmsMatrix, each
 * channel gets a signed cube root, and lmsToLabMatrix then gives L, a and b. Going back, L, a and
 * b are clamped, multiplied by labInverseMatrix, cubed and multiplied by lmsInverseMatrix.
 */
package app.color

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

class OklabColorSpace : ColorSpace("Oklab", ColorModel.LAB, 17) {
	override fun fromXyz(v: FloatArray): FloatArray {
		transformInPlace(lmsMatrix, v)
		// The sign is split off because pow on a negative base with a fractional exponent yields
		// NaN; for example, -8 gives -1 × 8^(1/3) = -2.
		v[0] = v[0].sign * abs(v[0]).pow(1f / 3f)
		v[1] = v[1].sign * abs(v[1]).pow(1f / 3f)
		v[2] = v[2].sign * abs(v[2]).pow(1f / 3f)
		transformInPlace(lmsToLabMatrix, v)

		return v
	}

	/**
	 * L spans 0 to 1 and a and b span -0.5 to 0.5, the same bounds the conversions below clamp to.
	 */
	override fun getMinValue(component: Int): Float = if (component == 0) 0f else -0.5f
	override fun getMaxValue(component: Int): Float = if (component == 0) 1f else 0.5f

	override fun toPackedXy(x: Float, y: Float, z: Float): Long {
		val L = x.coerceIn(0f, 1f)
		val a = y.coerceIn(-0.5f, 0.5f)
		val _b = z.coerceIn(-0.5f, 0.5f)

		// Lab to LMS
		var g = labInverseMatrix
		val lp = row0(L, a, _b, g)
		val mp = row1(L, a, _b, g)
		val sp = row2(L, a, _b, g)

		// cube
		val lp3 = lp * lp * lp
		val mp3 = mp * mp * mp
		val sp3 = sp * sp * sp

		// LMS to XYZ
		g = lmsInverseMatrix
		val X = row0(lp3, mp3, sp3, g)
		val Y = row1(lp3, mp3, sp3, g)

		// X's bits fill the high half. Masking Y's bits to 32 stops a negative Y's sign extension
		// from overwriting X.
		return (X.toBits().toLong() shl 32) or (Y.toBits().toLong() and 0xFFFFFFFFL)
	}


	override fun toXyz(v: FloatArray): FloatArray {
		// Oklab to LMS
		v[0] = v[0].coerceIn(0f, 1f)
		v[1] = v[1].coerceIn(-0.5f, 0.5f)
		v[2] = v[2].coerceIn(-0.5f, 0.5f)

		transformInPlace(labInverseMatrix, v)

		// The right side is read before the write, so each channel becomes its own cube.
		v[0] *= v[0] * v[0]
		v[1] *= v[1] * v[1]
		v[2] *= v[2] * v[2]

		transformInPlace(lmsInverseMatrix, v)

		return v
	}

	override fun toZ(x: Float, y: Float, z: Float): Float {
		// Oklab to LMS
		val _x = x.coerceIn(0f, 1f)
		val _y = y.coerceIn(-0.5f, 0.5f)
		val _z = z.coerceIn(-0.5f, 0.5f)

		val g = labInverseMatrix
		val _X = row0(_x, _y, _z, g)
		val _Y = row1(_x, _y, _z, g)
		val _Z = row2(_x, _y, _z, g)

		// Only the third row of lmsInverseMatrix is needed to produce Z.
		return row2(
			_X * _X * _X,
			_Y * _Y * _Y,
			_Z * _Z * _Z,
			lmsInverseMatrix
		)
	}

	override fun toColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace): Color {
		// XYZ to LMS
		val lms = lmsMatrix
		val lp = row0(x, y, z, lms)
		val mp = row1(x, y, z, lms)
		val sp = row2(x, y, z, lms)

		// cube root
		val lc = lp.sign * abs(lp).pow(1f / 3f)
		val mc = mp.sign * abs(mp).pow(1f / 3f)
		val sc = sp.sign * abs(sp).pow(1f / 3f)

		// LMS to Oklab
		val lab = lmsToLabMatrix
		return Color(
			row0(lc, mc, sc, lab),
			row1(lc, mc, sc, lab),
			row2(lc, mc, sc, lab),
			a,
			colorSpace
		)
	}

	companion object {
		val lmsMatrix: FloatArray
		val lmsToLabMatrix = floatArrayOf(
			0.21045426f, 1.9779985f, 0.025904037f,
			0.7936178f, -2.4285922f, 0.78277177f,
			-0.004072047f, 0.4505937f, -0.80867577f
		)

		val lmsInverseMatrix: FloatArray
		val labInverseMatrix: FloatArray

		init {
			val m = floatArrayOf(
				0.818933f, 0.032984544f, 0.0482003f,
				0.36186674f, 0.9293119f, 0.26436627f,
				-0.12885971f, 0.03614564f, 0.6338517f
			)

			val bradford = ChromaticAdaptation.BRADFORD
			val whitePoint = floatArrayOf(0.964212f, 1.0f, 0.8251883f)
			val wpOklab = floatArrayOf(0.95042855f, 1.0f, 1.0889004f)

			// This combines m with the Bradford adaptation from whitePoint to wpOklab.
			lmsMatrix = multiply(m, adaptation(bradford.matrix, whitePoint, wpOklab))

			// Both inverses are taken after lmsMatrix is set. lmsToLabMatrix is already filled
			// because companion initialisers run in declaration order.
			lmsInverseMatrix = invert(lmsMatrix)
			labInverseMatrix = invert(lmsToLabMatrix)
		}
	}
}
