package tech.gartafen.androidapp.api.billings;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.vehicles.VehicleResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class PayableBillingsRequest extends ApiRequest<VehicleResponse> {

    public PayableBillingsRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<VehicleResponse> createCall() {
        return getRetrofit().create(PayableBillingsService.class).fetchPayable(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VehicleResponse> response) {
        super.handleSuccess(response);
        // Runs after the base success handling. Subscribers pick this result out by the
        // PayableBillingsEvent type, not by its payload.
        EventBus.getDefault().post(new PayableBillingsEvent(response));
    }

    /**
     * A non-static inner class, so every event holds on to its originating request.
     */
    public class PayableBillingsEvent extends ApiRequest<VehicleResponse>.ResponseWrapper {
        public PayableBillingsEvent(Response<VehicleResponse> response) {
            super(response);
        }
    }

    public interface PayableBillingsService {
        @POST("\\api\\billings\\payable.json")
        retrofit2.Call<VehicleResponse> fetchPayable(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
