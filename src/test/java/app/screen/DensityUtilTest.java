package app.screen;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    @Config(qualifiers = "mdpi")
    public void mapsMdpiToFour() {
        assertEquals(4, DensityUtil.getDensityScale(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void rounds420DpiToEleven() {
        assertEquals(11, DensityUtil.getDensityScale(RuntimeEnvironment.getApplication()));
    }
}
