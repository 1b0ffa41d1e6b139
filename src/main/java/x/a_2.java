package x;

/** Packed offset helpers: x and y as float bits in the high and low 32 bits. */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(long offset, long other) {
        return offset == other;
    }

    public static String d(long offset) {
        return "Offset(" + Float.intBitsToFloat((int) (offset >> 32)) + ", "
                + Float.intBitsToFloat((int) offset) + ")";
    }
}
