/*
 * Implementers feed their identifying bytes into a digest; CHARSET fixes UTF-8 for any text they
 * add.
 */
package app.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Something that feeds a cache key digest. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest digest);
}
