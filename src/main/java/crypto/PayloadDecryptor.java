/*
 * Turns the data string into bytes with the standard Base64 decoder; malformed input throws
 * IllegalArgumentException.
 */
package crypto;

import java.util.Base64;

/**
 * Opens the "data" string of a server envelope. The protocol's encoding is Base64 of the JSON.
 */
public final class PayloadDecryptor {

    public byte[] decrypt(String data) {
        return Base64.getDecoder().decode(data);
    }
}
