/*
 * Checks that getDensityScale gives the screen dpi divided by 160, times four, rounded: mdpi's 160
 * dpi gives 4, and 420 dpi gives 420 / 160 × 4 = 10.5, which rounds to 11.
 */
package app.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    public void scalesDpiOver160ByFourRounded() {
        RuntimeEnvironment.setQualifiers("mdpi");
        assertEquals(4, DensityUtil.getDensityScale(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setQualifiers("420dpi");
        assertEquals(11, DensityUtil.getDensityScale(RuntimeEnvironment.getApplication()));
    }
}
