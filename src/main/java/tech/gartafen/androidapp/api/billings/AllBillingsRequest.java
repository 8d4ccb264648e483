/*
 * Fetches the complete billing list from the server and broadcasts the outcome as an event.
 * createCall builds a Retrofit POST that puts the base request's auth token in the Authorization
 * header and sends its parameter map as the body. On success, handleSuccess lets the base class
 * handle the response first, then posts an AllBillingsEvent wrapping the raw response on the
 * default EventBus.
 */
package tech.gartafen.androidapp.api.billings;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.billings.BillListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AllBillingsRequest extends ApiRequest<BillListResponse> {

    public AllBillingsRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<BillListResponse> createCall() {
        return getRetrofit().create(AllBillingsService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<BillListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new AllBillingsEvent(response));
    }

    /**
     * A non-static inner class, so each event holds a reference to the request that posted it.
     * EventBus routes by event class, so subscribers to this type get only all-billings results.
     */
    public class AllBillingsEvent extends ApiRequest<BillListResponse>.ResponseWrapper {
        public AllBillingsEvent(Response<BillListResponse> response) {
            super(response);
        }
    }

    public interface AllBillingsService {
        @POST("\\api\\billings\\all.json")
        retrofit2.Call<BillListResponse> fetchAll(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
