/*
 * Fetches the booking list with a POST and republishes a successful BookingListResponse as a
 * BookingListCallback event.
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

import tech.gartafen.androidapp.model.response.bookings.BookingListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * The type argument fixes both the Call type and the response type handed to handleSuccess.
 */
public class BookingList extends ApiRequest<BookingListResponse> {

    public BookingList(final Context context) { super(context); }

    @Override
    public Call<BookingListResponse> createCall() {
        final BookingListApi api = getRetrofit().create(BookingListApi.class);
        // Despite its name, getQueryParams feeds the request body here, not the URL query.
        return api.fetchBookings(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<BookingListResponse> callback) {
        // Posting after super means a subscriber never sees the response before the base handling
        // has finished.
        super.handleSuccess(callback);
        EventBus.getDefault().post(new BookingListCallback(callback));
    }

    public interface BookingListApi {
        @POST("\\api\\bookings\\all.json")
        Call<BookingListResponse> fetchBookings(@Header("Authorization") final String authToken,
                                                @Body final Map<String,String> query);
    }


    public class BookingListCallback extends ResponseWrapper {

        public BookingListCallback(final Response<BookingListResponse> response) {
            super(response);
        }
    }

}
