package tech.gartafen.androidapp.model.response.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.CommunityGroup;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The favorites list is read from the "data" key; null if missing.
 */
public class FavoriteListResponse extends ApiResponse{

    @SerializedName("data")
    public List<CommunityGroup> favorites;
}
