/*
 * Gson maps the server's JSON onto these fields. The short keys a and b bind to status and kind,
 * and keys missing from the JSON leave their fields null.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/** A push notification's content as the push server sends it (type 3). */
public final class PushPayload {
    /** Status: only "0" is acted on. */
    @SerializedName("a")
    public String status;
    /** Kind: "master_update", or "type1" to "type5". */
    @SerializedName("b")
    public String kind;
    /** The notification's id on the server. */
    public String reqid;
    public String title;
    public String message;
    /** The picture of type2, the large icon of type3. */
    public String image;
    /**
     * Type1Handler.post passes both click fields on as extras of the tap intent.
     */
    @SerializedName("click_type")
    public String clickType;
    @SerializedName("click_value")
    public String clickValue;
}
