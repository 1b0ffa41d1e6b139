package app.color

/** A colour: three components and alpha in [colorSpace]. */
data class Color(val c0: Float, val c1: Float, val c2: Float, val alpha: Float, val colorSpace: ColorSpace)
