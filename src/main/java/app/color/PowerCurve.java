/*
 * Applies a power curve with a stored exponent, or its root (1 / exponent) when variant is 0; a
 * negative input is replaced by 0 first, so no negative base reaches Math.pow.
 */
package app.color;

public final class PowerCurve implements CurveFunction{

    public final int variant;

    public final double exponent;
    public PowerCurve(double v, int magic) {
        super();
        this.variant = magic;
        exponent = v;
    }

    @Override
    public final double transform(double v) {
        switch (variant) {
            case 0:
                return Math.pow(v < 0 ? 0.0 : v, 1.0D / exponent);
            default:
                return Math.pow(v < 0 ? 0.0 : v, exponent);
        }
    }
}
