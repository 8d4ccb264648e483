/*
 * Gson binding for an API response whose data key holds an array of Facility objects, exposed as
 * bookings.
 */
package tech.gartafen.androidapp.model.response.bookings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class BookingListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Facility> bookings;
}
