package tech.gartafen.androidapp.model.response.vehicles;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Payment;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single vehicle is read from "data"; null if the key is missing.
 */
public class VehicleResponse extends ApiResponse {

    @SerializedName("data")
    public Payment vehicle;
}
