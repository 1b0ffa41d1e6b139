/*
 * Mutable holder for a drawing pass's density, layout direction, canvas and Long size.
 */
package app.draw

import graphics.Canvas
import unit.Density
import unit.LayoutDirection

class DrawState {

    @JvmField
    var density: Density? = null

    @JvmField
    var layoutDirection: LayoutDirection? = null

    @JvmField
    var canvas: Canvas? = null

    @JvmField
    var size: Long = 0
}
