package app.payload;

import com.google.gson.annotations.SerializedName;

/**
 * a request body class with a request id
 */

public final class RequestIdBody {

    /**
     * Sent under the key "reqid", not the field name.
     */
    @SerializedName("reqid")
    public String requestId;

    public RequestIdBody(String requestId) {
        this.requestId = requestId;
    }
}
