package tech.gartafen.androidapp.vendor.api.base;

import com.google.a.a.c_2;

/**
 * Base API response object, just inherit it
 */
public class ApiResponse {
    /**
     * Response message
     */
    @com.google.a.a.a_2
    @c_2(a = "msg")
    public String message = "";
    /**
     * Response status
     */
    @com.google.a.a.a_2
    @c_2(a = "status")
    public boolean status = false;
    /**
     * API Device Reg Id
     */
    @com.google.a.a.a_2
    @c_2(a = "device_reg_id")
    public String deviceRegId = "";
    /**
     * API Device Id, generated unique id for device
     */
    @com.google.a.a.a_2
    @c_2(a = "device_id")
    public String deviceId = "";
    /**
     * Response status code
     */
    @com.google.a.a.a_2
    @c_2(a = "status_code")
    public String statusCode = "";
    /**
     * Server Side Token
     */
    @com.google.a.a.a_2
    @c_2(a = "token")
    public String token = "";
    /**
     * Server Side Token
     */
    @com.google.a.a.a_2
    @c_2(a = "new_token")
    public String newToken = "";
    /**
     * Response has modes pages flag in pagination
     */
    @com.google.a.a.a_2
    @c_2(a = "has_morepages")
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
