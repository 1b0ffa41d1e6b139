package app.payload;

import com.google.gson.annotations.SerializedName;

/**
 * a wrapper class holding a data string
 */

public final class DataWrapper {

    /**
     * JSON key "data"; null until assigned or deserialized.
     */
    @SerializedName("data")
    public String data;

}
