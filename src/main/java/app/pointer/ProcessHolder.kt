package app.pointer

/** Maps positions between screen and local coordinates for a pointer input conversion. */
interface ProcessHolder
