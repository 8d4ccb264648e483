/*
 * Fetches the delivery list by POST and republishes a successful RegisterListResponse as a
 * DeliveryListCallback event on the default EventBus.
 */
package tech.gartafen.androidapp.deliveries;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.register.RegisterListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Uses RegisterListResponse, while the single-delivery requests use RegisterResponse.
 */
public class DeliveryList extends ApiRequest<RegisterListResponse> {

    public DeliveryList(final Context context) { super(context); }

    @Override
    public Call<RegisterListResponse> createCall() {
        final DeliveryListApi api = getRetrofit().create(DeliveryListApi.class);
        // Despite its name, getQueryParams supplies the request body here, not URL query
        // parameters.
        return api.fetchDeliveries(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<RegisterListResponse> callback) {
        super.handleSuccess(callback);
        // Subscribers registered for DeliveryListCallback receive this, and the method itself
        // returns nothing to the caller.
        EventBus.getDefault().post(new DeliveryListCallback(callback));
    }

    public class DeliveryListCallback extends ResponseWrapper {
        public DeliveryListCallback(final Response<RegisterListResponse> response) {
            super(response);
        }
    }

    public interface DeliveryListApi {
        /**
         * Listing is a POST, so the parameters travel in the body.
         */
        @POST("\\api\\deliveries\\all.json")
        Call<RegisterListResponse> fetchDeliveries(@Header("Authorization") final String authToken,
                                                   @Body final Map<String,String> query);
    }

}
