package unit

/** Screen density of a drawing surface. */
interface Density
