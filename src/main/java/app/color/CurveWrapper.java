/*
 * Wraps a ToneCurveParams so one of its curves can serve as a CurveFunction: variant 0 runs
 * inputCurve and then bounds the result by minValue and maxValue through Utils.clamp, while any
 * other variant bounds the input first and then runs outputCurve.
 */
package app.color;

import app.draw.Utils;

public final class CurveWrapper implements CurveFunction {


    public final int variant;
    public final ToneCurveParams owner;

    public CurveWrapper(ToneCurveParams owner, int magic) {
        super();
        this.variant = magic;
        this.owner = owner;
    }

    @Override
    public final double transform(double value) {

        ToneCurveParams params;
        switch (variant) {
            case 0:
                params = owner;
                // Kotlin's check throws if owner is null, before any of its fields are read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "this$0");
                return Utils.clamp(
                        params.inputCurve.transform(value),
                        params.minValue,
                        params.maxValue);
            default:
                params = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "this$0");
                return params.outputCurve.transform(Utils.clamp(value, params.minValue, params.maxValue));
        }

    }

}
