/*
 * Gson binding for an API response whose data key holds an array of Community objects, exposed as
 * owners.
 */
package tech.gartafen.androidapp.model.response.owners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class OwnerListResponse extends ApiResponse {

    @SerializedName("data")
    public List<Community> owners;
}
