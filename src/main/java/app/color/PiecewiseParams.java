/*
 * Holds the seven constants of the two-branch curve as immutable fields. For example, with slope
 * 0.5, threshold 0.04 and linearOffset 0, x = 0.02 lies below the threshold and maps to 0.01.
 */
package app.color;

/** ICC parametric curve: (scale*x + offset)^gamma + shift for x >= threshold, else slope*x + linearOffset. */
public final class PiecewiseParams {
    public final double gamma, scale, offset, slope, threshold, shift, linearOffset;

    public PiecewiseParams(double gamma, double scale, double offset, double slope, double threshold,
                           double shift, double linearOffset) {
        this.gamma = gamma;
        this.scale = scale;
        this.offset = offset;
        this.slope = slope;
        this.threshold = threshold;
        this.shift = shift;
        this.linearOffset = linearOffset;
    }
}
