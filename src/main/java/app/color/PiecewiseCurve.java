/*
 * Evaluates a two-piece curve, a linear segment below a threshold and a power segment above it,
 * from the coefficients in a PiecewiseParams. Variant 2 and the default branch are the forward
 * curves, and variants 0 and 1 algebraically undo them in turn.
 */
package app.color;

public final class PiecewiseCurve implements CurveFunction {

    public final int variant;
    public final PiecewiseParams function;

    public PiecewiseCurve(PiecewiseParams curve, int magic) {
        super();
        this.variant = magic;
        function = curve;

    }

    @Override
    public final double transform(double value) {
        PiecewiseParams function;
        switch (variant) {
            case 0:
                function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$function");
                // The inverse compares against threshold × slope, which is what the linear piece
                // of case 2 outputs at the threshold, so both forms switch pieces at the same
                // point.
                return value >= function.threshold * function.slope
                        ? (Math.pow(value, 1.0 / function.gamma) - function.offset) / function.scale
                        : value / function.slope;
            case 1:
                function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$function");
                // Undoes the default branch: shift is subtracted before taking the gamma root, and
                // linearOffset before dividing by slope.
                return value >= function.threshold * function.slope
                        ? (Math.pow(value - function.shift, 1.0 / function.gamma) - function.offset) / function.scale
                        : (value - function.linearOffset) / function.slope;
            case 2:
                function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$function");
                return value >= function.threshold
                        ? Math.pow(function.scale * value + function.offset, function.gamma)
                        : value * function.slope;
            default:
                function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$function");
                return value >= function.threshold
                        ? Math.pow(function.scale * value + function.offset, function.gamma) + function.shift
                        : function.linearOffset + function.slope * value;
        }
    }
}
