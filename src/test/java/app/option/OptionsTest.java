/*
 * Tests Options through its values map: how get chooses between a stored value and an option's
 * default, and that two equal Options produce the same SHA-256 digest.
 */
package app.option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.MessageDigest;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void getFallsBackToDefaultOnlyWhenAbsent() {
        Option<Integer> timeout = Option.of(2500, "t");
        Options options = new Options();
        assertEquals(2500, (int) options.get(timeout));
        // An entry that holds null still counts as present, so get returns that null instead of
        // the default 2500.
        options.values.put(timeout, null);
        assertNull(options.get(timeout));
        assertEquals(1, options.values.size);
    }

    @Test
    public void equalOptionsGiveEqualDigests() throws Exception {
        Options a = new Options();
        Options b = new Options();
        a.values.put(Option.of(1, "k"), 1);
        // The two keys differ only in their defaults, 1 and 2, yet the test expects the two
        // Options to be equal and to digest alike.
        b.values.put(Option.of(2, "k"), 1);
        assertEquals(a, b);
        MessageDigest da = MessageDigest.getInstance("SHA-256");
        MessageDigest db = MessageDigest.getInstance("SHA-256");
        a.updateDigest(da);
        b.updateDigest(db);
        assertArrayEquals(da.digest(), db.digest());
    }
}
