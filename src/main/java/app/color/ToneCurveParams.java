/*
 * An immutable holder: both curves are kept as given, and minValue and maxValue bound each
 * component of the space.
 */
package app.color;

/** An RGB space's encoding (input) and decoding (output) curves and its component range. */
public final class ToneCurveParams {
    public final CurveFunction inputCurve;
    public final CurveFunction outputCurve;
    public final double minValue;
    public final double maxValue;

    public ToneCurveParams(CurveFunction inputCurve, CurveFunction outputCurve, double minValue, double maxValue) {
        this.inputCurve = inputCurve;
        this.outputCurve = outputCurve;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
