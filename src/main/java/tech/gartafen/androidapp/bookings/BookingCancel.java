/*
 * Sends a booking-cancel POST through the base request class and rebroadcasts a successful reply
 * as a BookingCancelCallback event on the default EventBus.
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

public class BookingCancel extends ApiRequest<BookingResponse> {

    public BookingCancel(final Context context) { super(context); }

    /**
     * Only builds the call; Retrofit sends nothing until the returned Call is executed or
     * enqueued.
     */
    @Override
    public Call<BookingResponse> createCall() {
        final BookingCancelApi api = getRetrofit().create(BookingCancelApi.class);
        return api.cancelBooking(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<BookingResponse> callback) {
        // Base success handling runs first, so subscribers are notified only after it returns.
        super.handleSuccess(callback);
        EventBus.getDefault().post(new BookingCancelCallback(callback));
    }

    public interface BookingCancelApi {
        @POST("\\api\\bookings\\cancel.json")
        Call<BookingResponse> cancelBooking(@Header("Authorization")final String authToken,
                                            @Body final Map<String,String> query);
    }

    /**
     * Inner, not static, so each event keeps a reference to the request that posted it.
     */
    public class BookingCancelCallback extends ResponseWrapper {

        public BookingCancelCallback(final Response<BookingResponse> response) { super(response); }
    }
}
