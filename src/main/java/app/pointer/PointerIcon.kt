package app.pointer

/** A mouse pointer icon. */
interface PointerIcon
