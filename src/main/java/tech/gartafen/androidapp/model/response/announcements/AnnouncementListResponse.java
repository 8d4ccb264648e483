/*
 * Response model for the announcement list: Gson fills announcements with Announcement objects
 * from the JSON array, and the shared fields and checks come from ApiResponse.
 */
package tech.gartafen.androidapp.model.response.announcements;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Announcement;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The announcement list is read from the "data" key; null if missing.
 */
public class AnnouncementListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Announcement> announcements;
}
