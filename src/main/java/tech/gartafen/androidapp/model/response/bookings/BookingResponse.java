/*
 * Gson binding for an API response whose data key holds one Facility object, exposed as booking.
 */
package tech.gartafen.androidapp.model.response.bookings;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class BookingResponse extends ApiResponse {

    @SerializedName("data")
    public Facility booking;
}
