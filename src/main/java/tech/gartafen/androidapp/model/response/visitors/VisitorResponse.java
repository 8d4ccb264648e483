/*
 * Response model for a single visitor, the body that VisitorShowRequest parses. The data object
 * becomes a VisitorPass in profile, errors holds a list of messages per form field, and isValid
 * comes from ApiResponse.isPresent applied to errors.
 */
package tech.gartafen.androidapp.model.response.visitors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.VisitorPass;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class VisitorResponse extends ApiResponse {

    /**
     * Starts false and has no serialized name of its own.
     */
    public boolean firstLogin = false;

    @Expose
    @SerializedName("errors")
    public VisitorErrors errors;

    @SerializedName("data")
    public VisitorPass profile;

    /**
     * Validity depends only on the errors object; data plays no part.
     */
    @Override
    public boolean isValid() {

        return isPresent(errors);
    }

    /**
     * Groups error messages per form field, one list each.
     */
    public class VisitorErrors {

        /**
         * name has no annotation, so Gson matches it by its Java field name; the other fields map
         * snake_case keys such as id_no.
         */
        public List<String> name;
        @SerializedName("id_no")
        public List<String> idNo;
        @SerializedName("vehicle_plate_no")
        public List<String> plateNo;
        @SerializedName("arrival_time")
        public List<String> arrivalTime;
    }
}
