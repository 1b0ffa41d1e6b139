/*
 * Checks the color-space maths: Oklab and XYZ conversions with their packed two-float form, the
 * piecewise transfer curve, and the clamping curve wrappers.
 */
package app.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorSpaceTest {

    @Test
    public void oklabConvertsSrgbRedAndBack() {
        OklabColorSpace oklab = new OklabColorSpace();
        float[] red = {0.4360747f, 0.2225045f, 0.0139322f};
        // Cloned so that red stays intact for the round-trip comparison even if a conversion
        // writes into its argument.
        float[] lab = oklab.fromXyz(red.clone());
        assertArrayEquals(new float[] {0.62798f, 0.22483f, 0.12580f}, lab, 1e-3f);
        assertArrayEquals(red, oklab.toXyz(lab.clone()), 1e-4f);
        // toPackedXy puts x's float bits in the upper 32 bits and y's in the lower 32, while z
        // comes separately from toZ.
        long xy = oklab.toPackedXy(lab[0], lab[1], lab[2]);
        assertEquals(red[0], Float.intBitsToFloat((int) (xy >>> 32)), 1e-4f);
        assertEquals(red[1], Float.intBitsToFloat((int) xy), 1e-4f);
        assertEquals(red[2], oklab.toZ(lab[0], lab[1], lab[2]), 1e-4f);
        Color c = oklab.toColor(red[0], red[1], red[2], 1f, oklab);
        assertEquals(0.22483f, c.getC1(), 1e-3f);
    }

    @Test
    public void xyzClampsToPlusMinusTwo() {
        XyzColorSpace xyz = new XyzColorSpace();
        assertArrayEquals(new float[] {2f, -2f, 0.5f}, xyz.fromXyz(new float[] {3f, -3f, 0.5f}), 0f);
        // The constant is 1f's bit pattern above 2f's, so z plays no part in the packed value.
        assertEquals(0x3F80000040000000L, xyz.toPackedXy(1f, 2f, 3f));
    }

    @Test
    public void srgbTransferCurveMapsHalfAndBack() {
        PiecewiseParams srgb = new PiecewiseParams(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0, 0);
        // Modes 2 and 0 are inverses. Mode 2 maps 0.5 to ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.2140, and
        // mode 0 maps that back to 0.5.
        double linear = new PiecewiseCurve(srgb, 2).transform(0.5);
        assertEquals(0.2140, linear, 1e-4);
        assertEquals(0.5, new PiecewiseCurve(srgb, 0).transform(linear), 1e-9);
        // Small inputs take the linear segment: 0.001 × 12.92 = 0.01292.
        assertEquals(0.01292, new PiecewiseCurve(srgb, 0).transform(0.001), 1e-9);
        // Modes 1 and 3 form a second inverse pair.
        assertEquals(0.5, new PiecewiseCurve(srgb, 1).transform(new PiecewiseCurve(srgb, 3).transform(0.5)), 1e-9);
    }

    @Test
    public void curveWrapperClampsOutputOrInput() {
        CurveFunction gamma = new PowerCurve(2.2, 1);
        ToneCurveParams rgb = new ToneCurveParams(v -> v, gamma, 0, 1);
        // Both wrappers keep results inside 0..1: 1.5 comes out as 1.0 and −0.2 as 0.0.
        assertEquals(1.0, new CurveWrapper(rgb, 0).transform(1.5), 0);
        assertEquals(0.0, new CurveWrapper(rgb, 1).transform(-0.2), 0);
        // Mode 0 of the power curve raises to 1/2.2: 0.5^(1/2.2) ≈ 0.72974.
        assertEquals(0.7297400528407231, new PowerCurve(2.2, 0).transform(0.5), 1e-12);
    }
}
