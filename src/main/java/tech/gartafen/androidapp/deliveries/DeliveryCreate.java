/*
 * Creates a delivery by POST, parses the reply as RegisterResponse, and on success posts it to the
 * default EventBus as a DeliveryCreateCallback.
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

import tech.gartafen.androidapp.model.response.register.RegisterResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Deliveries use the RegisterResponse model, so a subscriber reads the body through that type.
 */
public class DeliveryCreate extends ApiRequest<RegisterResponse> {

    public DeliveryCreate(final Context context) { super(context); }

    @Override
    public Call<RegisterResponse> createCall() {
        final DeliveryCreateApi api = getRetrofit().create(DeliveryCreateApi.class);
        return api.createDelivery(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<RegisterResponse> callback) {
        super.handleSuccess(callback);
        // The wrapper class, not RegisterResponse, lets subscribers tell a create reply from the
        // delete, edit or show replies that share the body type.
        EventBus.getDefault().post(new DeliveryCreateCallback(callback));
    }

    public class DeliveryCreateCallback extends ResponseWrapper {
        public DeliveryCreateCallback(final Response<RegisterResponse> response) {
            super(response);
        }
    }

    public interface DeliveryCreateApi {
        /**
         * The token goes in the Authorization header, and the converter serializes the map as the
         * body.
         */
        @POST("\\api\\deliveries\\create.json")
        Call<RegisterResponse> createDelivery(@Header("Authorization") final String authToken,
                                              @Body final Map<String,String> query);
    }


}
