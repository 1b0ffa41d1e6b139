/*
 * Checks that LineReader splits a temporary ASCII file at both CRLF and LF line ends. It then
 * checks that it throws EOFException instead of returning a final line with no terminator, and
 * that its constructor rejects UTF-8 with IllegalArgumentException.
 */
package io.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class LineReaderTest {

    @Test
    public void readsLfAndCrlfLinesThenReportsEnd() throws Exception {
        File f = File.createTempFile("lines", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), "a\r\nbb\nccc".getBytes(StandardCharsets.US_ASCII));
        try (LineReader reader = new LineReader(new FileInputStream(f), Encodings.DEFAULT)) {
            assertEquals("a", reader.readLine());
            assertEquals("bb", reader.readLine());
            // This is the third call: "ccc" has no line end, so the reader reports the end of
            // input instead of returning it.
            assertThrows(EOFException.class, reader::readLine);
        }
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new FileInputStream(f), StandardCharsets.UTF_8));
    }
}
