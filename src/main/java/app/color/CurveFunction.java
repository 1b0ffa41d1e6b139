/*
 * One double in and one double out, so curves can be stored as values in ToneCurveParams.
 */
package app.color;

/** A transfer function on one colour component. */
public interface CurveFunction {
    double transform(double value);
}
