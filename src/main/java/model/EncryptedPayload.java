/*
 * Gson fills data from the reply's "data" key, and it stays null when that key is absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** The server's reply envelope: the encoded JSON is in "data". */
public final class EncryptedPayload {
    @SerializedName("data")
    public String data;
}
