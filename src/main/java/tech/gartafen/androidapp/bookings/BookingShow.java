/*
 * Requests a single booking by POST and hands a successful reply to EventBus subscribers as a
 * BookingShowCallback.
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

public class BookingShow extends ApiRequest<BookingResponse> {

    public BookingShow(final Context context) { super(context); }

    /**
     * Returns a new Call on every invocation; a Retrofit Call runs once, so reusing one would need
     * clone().
     */
    @Override
    public Call<BookingResponse> createCall() {
        final BookingShowApi api = getRetrofit().create(BookingShowApi.class);
        return api.showBooking(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<BookingResponse> callback) {
        super.handleSuccess(callback);
        // Posting on the default bus reaches only subscribers registered there for this class or
        // its supertypes.
        EventBus.getDefault().post(new BookingShowCallback(callback));
    }

    public interface BookingShowApi {
        @POST("\\api\\bookings\\show.json")
        Call<BookingResponse> showBooking(@Header("Authorization")final String authToken,
                                          @Body final Map<String,String> query);
    }

    /**
     * Wraps the Response<BookingResponse>; the event class, not the body type, is what separates
     * it from BookingCreateCallback.
     */
    public class BookingShowCallback extends ResponseWrapper {
        public BookingShowCallback(final Response<BookingResponse> response) {
            super(response);
        }
    }
}
