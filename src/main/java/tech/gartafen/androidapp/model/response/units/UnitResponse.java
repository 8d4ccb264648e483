package tech.gartafen.androidapp.model.response.units;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Announcement;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single unit is read from the "data" key; null if missing.
 */
public class UnitResponse extends ApiResponse {

    @SerializedName("data")
    public Announcement unit;
}
