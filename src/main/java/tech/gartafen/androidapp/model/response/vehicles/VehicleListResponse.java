package tech.gartafen.androidapp.model.response.vehicles;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.BillItem;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The vehicle list is read from the "data" key; null if missing.
 */
public class VehicleListResponse extends ApiResponse{

    @SerializedName("data")
    public List<BillItem> vehicles;
}
