/*
 * Holds a numeric clamp helper.
 */
package app.draw;

/** Static helpers. */
public final class Utils {
    private Utils() {
    }

    /** value held to [min, max]. */
    public static double clamp(double value, double min, double max) {
        // For example, clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
        return value < min ? min : Math.min(value, max);
    }
}
