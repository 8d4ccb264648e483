/*
 * Requests the payable billings from the server and reports the result through EventBus.
 * createCall builds a Retrofit POST whose Authorization header carries the base request's token
 * and whose body is the base parameter map. handleSuccess passes the response to the base class
 * and then posts a PayableBillingsEvent wrapping it, so screens learn of the result by subscribing
 * rather than by holding the call.
 */
package tech.gartafen.androidapp.api.billings;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.billings.PayableBillingsResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class PayableBillingsRequest extends ApiRequest<PayableBillingsResponse> {

    public PayableBillingsRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<PayableBillingsResponse> createCall() {
        return getRetrofit().create(PayableBillingsService.class).fetchPayable(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<PayableBillingsResponse> response) {
        super.handleSuccess(response);
        // This runs after super.handleSuccess returns, so whatever the base class does with the
        // response is done before any subscriber sees the event.
        EventBus.getDefault().post(new PayableBillingsEvent(response));
    }

    public class PayableBillingsEvent extends ApiRequest<PayableBillingsResponse>.ResponseWrapper {
        public PayableBillingsEvent(Response<PayableBillingsResponse> response) {
            super(response);
        }
    }

    public interface PayableBillingsService {
        @POST("\\api\\billings\\payable.json")
        retrofit2.Call<PayableBillingsResponse> fetchPayable(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
