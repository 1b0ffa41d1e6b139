package app.color

/** The model of a colour space's components. */
enum class ColorModel { XYZ, LAB }
