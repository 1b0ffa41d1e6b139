/*
 * Each constant stores its transform as nine floats, which adaptation in ColorMatrices reads
 * column-major.
 */
package app.color

/** Chromatic adaptation transforms (3x3, column-major). */
enum class ChromaticAdaptation(val matrix: FloatArray) {
    BRADFORD(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f))
}
