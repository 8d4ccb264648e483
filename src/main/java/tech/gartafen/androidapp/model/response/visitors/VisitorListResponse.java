/*
 * Response model for the visitor list, the body that VisitorListRequest parses: each array element
 * becomes a VisitorPass in profiles.
 */
package tech.gartafen.androidapp.model.response.visitors;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.VisitorPass;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The visitor list is read from the "data" key; null if missing.
 */
public class VisitorListResponse extends ApiResponse{

    @SerializedName("data")
    public List<VisitorPass> profiles;
}
