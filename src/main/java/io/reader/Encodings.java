/*
 * Holds the line reader's single charset, and the private constructor prevents instances.
 */
package io.reader;

import java.nio.charset.Charset;

/** Charsets of the line reader. */
public final class Encodings {
    private Encodings() {
    }

    /**
     * Every Java platform must support US-ASCII, so this lookup does not fail.
     */
    public static final Charset DEFAULT = Charset.forName("US-ASCII");
}
