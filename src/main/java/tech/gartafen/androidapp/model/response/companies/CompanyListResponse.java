/*
 * Response model for the company list: Gson turns each array element into a CommunityGroup in
 * companies, and ApiResponse holds the shared parts.
 */
package tech.gartafen.androidapp.model.response.companies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.CommunityGroup;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The company list is read from the "data" key; null if missing.
 */
public class CompanyListResponse extends ApiResponse{

    @SerializedName("data")
    public List<CommunityGroup> companies;
}
