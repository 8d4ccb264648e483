package tech.gartafen.androidapp.model.response.units;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Announcement;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The unit list is read from the "data" key; null if missing.
 */
public class UnitListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Announcement> units;
}
