package tech.gartafen.androidapp.vendor.api.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base API response object, just inherit it
 */
public class ApiResponse {
    /**
     * Response message
     */
    @Expose
    @SerializedName("msg")
    public String message = "";
    /**
     * Response status
     */
    @Expose
    @SerializedName("status")
    public boolean status = false;
    /**
     * API Device Reg Id
     */
    @Expose
    @SerializedName("device_reg_id")
    public String deviceRegId = "";
    /**
     * API Device Id, generated unique id for device
     */
    @Expose
    @SerializedName("device_id")
    public String deviceId = "";
    /**
     * Response status code
     */
    @Expose
    @SerializedName("status_code")
    public String statusCode = "";
    /**
     * Server Side Token
     */
    @Expose
    @SerializedName("token")
    public String token = "";
    /**
     * Server Side Token
     */
    @Expose
    @SerializedName("new_token")
    public String newToken = "";
    /**
     * Response has modes pages flag in pagination
     */
    @Expose
    @SerializedName("has_morepages")
    public boolean hasMorePagesFlag;

    /**
     * The base class always reports invalid. Override it where a subclass has fields to check.
     */
    public boolean isValid() {
        return false;
    }

    /**
     * This is only a null check, so an empty string counts as present.
     */
    public boolean isPresent(Object object) {
        return object != null;
    }
}
