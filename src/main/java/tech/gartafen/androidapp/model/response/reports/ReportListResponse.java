package tech.gartafen.androidapp.model.response.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.ServiceType;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The report list is read from the "data" key; null if missing.
 */
public class ReportListResponse extends ApiResponse{

    @SerializedName("data")
    public List<ServiceType> reports;
}
