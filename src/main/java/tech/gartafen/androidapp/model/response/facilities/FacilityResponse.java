/*
 * Response model for one facility, held as an Amenity in the field named payment, with the common
 * parts inherited from ApiResponse.
 */
package tech.gartafen.androidapp.model.response.facilities;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single facility is read from "data"; null if the key is missing.
 */
public class FacilityResponse extends ApiResponse {

    @SerializedName("data")
    public Amenity payment;
}
