package tech.gartafen.androidapp.model.response.settings;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single setting is read from "data"; null if the key is missing.
 */
public class SettingResponse extends ApiResponse {

    @SerializedName("data")
    public Poll setting;
}
