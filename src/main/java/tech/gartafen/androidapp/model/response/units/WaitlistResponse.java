package tech.gartafen.androidapp.model.response.units;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Notification;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * Waitlist entries are read from "data"; the list is null if missing.
 */
public class WaitlistResponse extends ApiResponse {

    @SerializedName("data")
    public List<Notification> entries;
}
