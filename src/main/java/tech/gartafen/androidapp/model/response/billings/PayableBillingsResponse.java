/*
 * Response model for the payable billings call: the JSON object becomes a Payment stored in the
 * field named vehicle, on top of ApiResponse.
 */
package tech.gartafen.androidapp.model.response.billings;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Payment;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The payable total is read from "data"; null if the key is missing.
 */
public class PayableBillingsResponse extends ApiResponse {

    @SerializedName("data")
    public Payment vehicle;
}
