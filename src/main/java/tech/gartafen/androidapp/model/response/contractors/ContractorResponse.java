/*
 * Response model for saving a contractor. Gson reads a VehicleArrival into data, per-field error
 * lists into errors and a first_login flag, and isValid comes from ApiResponse.isPresent applied
 * to errors.
 */
package tech.gartafen.androidapp.model.response.contractors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.VehicleArrival;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class ContractorResponse extends ApiResponse {

    /**
     * Starts false and stays false when the key is absent, because Gson runs the field initializer
     * through the class's no-argument constructor.
     */
    @SerializedName("first_login")
    public boolean firstLogin = false;

    @Expose
    @SerializedName("errors")
    public ContractorErrors errors;

    @SerializedName("data")
    public VehicleArrival data;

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
    public class ContractorErrors {

        public List<String> name;
        @SerializedName("vehicle_plate_no")
        public List<String> vehiclePlateNo;
        @SerializedName("arrival_time")
        public List<String> arrivalTime;
    }
}
