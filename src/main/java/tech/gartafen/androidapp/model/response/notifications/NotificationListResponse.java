package tech.gartafen.androidapp.model.response.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Place;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The notification list is read from "data"; null if the key is missing.
 */
public class NotificationListResponse extends ApiResponse {

    @SerializedName("data")
    public List<Place> notifications;
}
