package tech.gartafen.androidapp.api.billings;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.vehicles.VehicleListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AllBillingsRequest extends ApiRequest<VehicleListResponse> {

    public AllBillingsRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<VehicleListResponse> createCall() {
        return getRetrofit().create(AllBillingsService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VehicleListResponse> response) {
        super.handleSuccess(response);
        // Posted only after the base success handling returns, so subscribers to AllBillingsEvent
        // see whatever that handling has already done.
        EventBus.getDefault().post(new AllBillingsEvent(response));
    }

    /**
     * Not static: each event keeps a reference to the request that posted it.
     */
    public class AllBillingsEvent extends ApiRequest<VehicleListResponse>.ResponseWrapper {
        public AllBillingsEvent(Response<VehicleListResponse> response) {
            super(response);
        }
    }

    public interface AllBillingsService {
        @POST("\\api\\billings\\all.json")
        retrofit2.Call<VehicleListResponse> fetchAll(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
