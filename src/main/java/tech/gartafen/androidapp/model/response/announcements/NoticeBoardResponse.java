/*
 * Response model for the notice board: each element of the JSON array becomes a Notification in
 * entries, and ApiResponse supplies the shared parts.
 */
package tech.gartafen.androidapp.model.response.announcements;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Notification;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * Notice board entries are read from "data"; the list is null if missing.
 */
public class NoticeBoardResponse extends ApiResponse {

    @SerializedName("data")
    public List<Notification> entries;
}
