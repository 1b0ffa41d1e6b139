/*
 * Reads lines from a file stream through an 8192-byte buffer, dropping the "\n" and any "\r" just
 * before it. A line that crosses the buffer end is gathered in a byte stream over as many refills
 * as needed. Reads and close() lock the stream, and close() clears the buffer so that later reads
 * throw.
 */
package io.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    /**
     * bufferPos is the next unread byte and bufferEnd is one past the last valid byte; the two are
     * equal when the buffer is used up.
     */
    public int bufferPos;
    public int bufferEnd;
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;

    public LineReader(FileInputStream fileInputStream, Charset defaultCharset) {
        if (defaultCharset == null) {
            throw new NullPointerException();
        } else if (!defaultCharset.equals(Encodings.DEFAULT)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = fileInputStream;
        this.charset = defaultCharset;
        this.buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (bufferPos >= bufferEnd) {
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    // End of file with nothing buffered throws EOFException instead of returning
                    // null, so callers detect the end by catching it.
                    throw new EOFException();
                }
                bufferPos = 0;
                bufferEnd = read;
            }
            int i = bufferPos;
            while (i != bufferEnd) {
                if (buffer[i] == '\n') {
                    String utf8Encoded;
                    // Example: the buffer "ab\r\n" gives endPosition 2 and the line "ab". The
                    // check i != bufferPos keeps a lone "\n" from reading a byte before the line
                    // start.
                    int endPosition = i != bufferPos && buffer[i - 1] == '\r' ? i - 1 : i;
                    utf8Encoded = new String(buffer, bufferPos, endPosition - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return utf8Encoded;
                }
                i++;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (bufferEnd - bufferPos)) {
                @Override public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException ex) {
                        throw new AssertionError(ex);
                    }
                }
            };
            while (true) {
                out.write(buffer, bufferPos, bufferEnd - bufferPos);
                // bufferEnd is set to -1 so that, if the read throws, bufferPos >= bufferEnd still
                // holds and the next call refills instead of rereading the bytes already copied.
                bufferEnd = -1;
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    // If the stream ends mid-line, the bytes gathered so far are dropped and
                    // EOFException is thrown.
                    throw new EOFException();
                }
                bufferPos = 0;
                bufferEnd = read;
                for (i = 0; i != bufferEnd; i++) {
                    if (buffer[i] == '\n') {
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public void close() throws IOException {
        synchronized(inputStream) {
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
