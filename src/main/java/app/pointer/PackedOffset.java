/*
 * Helpers that compare and print offsets packed into one long.
 */
package app.pointer;

/** Packed offset helpers: x and y as float bits in the high and low 32 bits. */
public final class PackedOffset {
    private PackedOffset() {
    }

    /**
     * Compares bit for bit, so 0.0 and -0.0 differ and equal NaN bits match.
     */
    public static boolean areEqual(long offset, long other) {
        return offset == other;
    }

    public static String toString(long offset) {
        return "Offset(" + Float.intBitsToFloat((int) (offset >> 32)) + ", "
                + Float.intBitsToFloat((int) offset) + ")";
    }
}
