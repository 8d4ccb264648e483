/*
 * Response model for the bill list: Gson builds one BillItem per array element into the field
 * named vehicles, and the rest comes from ApiResponse.
 */
package tech.gartafen.androidapp.model.response.billings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.BillItem;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The bill list is read from the "data" key; null if missing.
 */
public class BillListResponse extends ApiResponse{

    @SerializedName("data")
    public List<BillItem> vehicles;
}
