package graphics

/** A surface to draw on. */
interface Canvas
