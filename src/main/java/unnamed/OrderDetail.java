/*
 * Gson bean for the PIX order status reply. Gson fills the private fields by reflection, reading
 * expired_time and either createTime or create_time. Message and error are read under their own
 * names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a PIX order as the payment check sends it.
 */
public class OrderDetail {
    @SerializedName("expired_time")
    private String expiredTime;
    /**
     * Alternate lets one field accept both spellings of the key. If a reply holds both, Gson keeps
     * the one it reads last.
     */
    @SerializedName(value = "createTime", alternate = "create_time")
    private String createTime;
    private String message;
    private String error;

    /** The account's new expiry once paid. */
    public String getExpiredTime() {
        return expiredTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
