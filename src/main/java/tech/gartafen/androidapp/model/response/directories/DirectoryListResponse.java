/*
 * Response model for the directory list: each array element becomes a Place in the field named
 * notifications, with ApiResponse supplying the rest.
 */
package tech.gartafen.androidapp.model.response.directories;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Place;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The directory list is read from "data"; null if the key is missing.
 */
public class DirectoryListResponse extends ApiResponse {

    @SerializedName("data")
    public List<Place> notifications;
}
