package tech.gartafen.androidapp.model.response.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The payment list is read from the "data" key; null if missing.
 */
public class PaymentListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Amenity> payments;
}
