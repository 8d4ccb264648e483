/*
 * Response model for one announcement: Gson maps the JSON object into announcement, with the
 * shared fields and checks inherited from ApiResponse.
 */
package tech.gartafen.androidapp.model.response.announcements;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Announcement;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single announcement is read from the "data" key; null if missing.
 */
public class AnnouncementResponse extends ApiResponse {

    @SerializedName("data")
    public Announcement announcement;
}
