package tech.gartafen.androidapp.model.response.payments;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single payment is read from "data"; null if the key is missing.
 */
public class PaymentResponse extends ApiResponse {

    @SerializedName("data")
    public Amenity payment;
}
