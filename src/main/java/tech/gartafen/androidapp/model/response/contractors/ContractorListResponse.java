/*
 * Response model for the contractor list: each element becomes a VehicleArrival in contractors, a
 * missing key leaves the list null, and ApiResponse holds the shared parts.
 */
package tech.gartafen.androidapp.model.response.contractors;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.VehicleArrival;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The contractor list (ContractorList), read from the "data" key.
 */
public class ContractorListResponse extends ApiResponse {

    @SerializedName("data")
    public List<VehicleArrival> contractors;
}
