package app.draw

import style.DrawStyle
import unit.Density
import unit.LayoutDirection

interface DrawScope : Density {

    val layoutDirection: LayoutDirection
    fun getState(): DrawState

    /**
     * Reads the size from getState() on each call, so it follows the current state.
     */
    fun size(): Long = getState().size

    // Draws with the given color, position, size, alpha, style and blend mode.
    fun drawCanvas(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    )
}
