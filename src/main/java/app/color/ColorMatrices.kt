/*
 * Helpers for 3x3 matrices held as nine-float column-major arrays, combined to build a von Kries
 * adaptation. The white points are mapped into cone space and their ratio forms a diagonal scale.
 * The result is inverse(matrix) * scale * matrix.
 */
package app.color

// 3x3 matrices are column-major float arrays.

fun multiply(lhs: FloatArray, rhs: FloatArray): FloatArray {
    val r = FloatArray(9)
    for (c in 0..2) for (row in 0..2) {
        // Entry (row, c) is lhs's row dotted with rhs's column c; with column-major storage, row i
        // of lhs sits at i, 3+i and 6+i.
        r[c * 3 + row] = lhs[row] * rhs[c * 3] + lhs[3 + row] * rhs[c * 3 + 1] + lhs[6 + row] * rhs[c * 3 + 2]
    }
    return r
}

fun row0(x: Float, y: Float, z: Float, m: FloatArray): Float = m[0] * x + m[3] * y + m[6] * z
fun row1(x: Float, y: Float, z: Float, m: FloatArray): Float = m[1] * x + m[4] * y + m[7] * z
fun row2(x: Float, y: Float, z: Float, m: FloatArray): Float = m[2] * x + m[5] * y + m[8] * z

/** v = m * v, in place. */
fun transformInPlace(m: FloatArray, v: FloatArray): FloatArray {
    // All three components are read before any is written, since each output needs the original x,
    // y and z.
    val x = v[0]
    val y = v[1]
    val z = v[2]
    v[0] = row0(x, y, z, m)
    v[1] = row1(x, y, z, m)
    v[2] = row2(x, y, z, m)
    return v
}

fun invert(m: FloatArray): FloatArray {
    val a = m[0]; val b = m[3]; val c = m[6]
    val d = m[1]; val e = m[4]; val f = m[7]
    val g = m[2]; val h = m[5]; val i = m[8]
    val c00 = e * i - f * h
    val c01 = f * g - d * i
    val c02 = d * h - e * g
    // Cofactor expansion along the first row; a singular matrix gives det 0, and the entries
    // become infinite or NaN.
    val det = a * c00 + b * c01 + c * c02
    return floatArrayOf(
        c00 / det, c01 / det, c02 / det,
        (c * h - b * i) / det, (a * i - c * g) / det, (b * g - a * h) / det,
        (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det
    )
}

/** The von Kries transform that adapts XYZ from white point [src] to [dst] in the cone space [matrix]. */
fun adaptation(matrix: FloatArray, src: FloatArray, dst: FloatArray): FloatArray {
    // Copies keep the callers' white points intact, because transformInPlace overwrites its
    // vector.
    val s = transformInPlace(matrix, src.copyOf())
    val t = transformInPlace(matrix, dst.copyOf())
    val scale = floatArrayOf(t[0] / s[0], 0f, 0f, 0f, t[1] / s[1], 0f, 0f, 0f, t[2] / s[2])
    return multiply(invert(matrix), multiply(scale, matrix))
}
