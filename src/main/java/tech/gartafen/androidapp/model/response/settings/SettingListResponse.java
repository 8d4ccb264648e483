package tech.gartafen.androidapp.model.response.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The settings list is read from the "data" key; null if missing.
 */
public class SettingListResponse extends ApiResponse {

    @SerializedName("data")
    public List<Poll> settings;
}
