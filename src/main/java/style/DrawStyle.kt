package style

/** How a shape is drawn. */
abstract class DrawStyle
