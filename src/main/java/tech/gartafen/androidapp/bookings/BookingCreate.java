/*
 * Sends a booking-create POST and, when the base class reports success, posts the reply to the
 * default EventBus as a BookingCreateCallback.
 */
package tech.gartafen.androidapp.bookings;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.bookings.BookingResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class BookingCreate extends ApiRequest<BookingResponse> {

    public BookingCreate(Context context) { super(context); }

    @Override
    public Call<BookingResponse> createCall() {
        // Retrofit builds a proxy of the interface below, and each call to its method returns a
        // fresh Call.
        final BookingCreateApi api = getRetrofit().create(BookingCreateApi.class);
        return api.createBooking(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<BookingResponse> callback) {
        super.handleSuccess(callback);
        // EventBus routes by event class, so this wrapper lets subscribers tell a create reply
        // from other BookingResponse replies such as cancel or show.
        EventBus.getDefault().post(new BookingCreateCallback(callback));
    }

    public interface BookingCreateApi {
        /**
         * The token goes in the Authorization header, and the parameter map becomes the request
         * body through the converter set on the Retrofit instance.
         */
        @POST("\\api\\bookings\\create.json")
        Call<BookingResponse> createBooking(@Header("Authorization")final String authToken,
                                            @Body final Map<String,String> query);
    }

    public class BookingCreateCallback extends ResponseWrapper {

        public BookingCreateCallback(final Response<BookingResponse> response) {
            super(response);
        }
    }

}
