/*
 * Response model for the complaint type list: each array element becomes a ServiceType in types,
 * and ApiResponse supplies the shared parts.
 */
package tech.gartafen.androidapp.model.response.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.ServiceType;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The complaint type list is read from the "data" key; null if missing.
 */
public class ComplaintTypeListResponse extends ApiResponse{

    @SerializedName("data")
    public List<ServiceType> types;
}
