/*
 * Response model for the facility list: each array element becomes an Amenity in the field named
 * payments, and ApiResponse supplies the shared parts.
 */
package tech.gartafen.androidapp.model.response.facilities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The facility list is read from the "data" key; null if missing.
 */
public class FacilityListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Amenity> payments;
}
