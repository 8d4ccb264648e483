/*
 * Edits a delivery by POST and posts a successful RegisterResponse to the default EventBus as a
 * DeliveryEditCallback.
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

public class DeliveryEdit extends ApiRequest<RegisterResponse> {
    public DeliveryEdit(final Context context) {
        super(context);
    }

    @Override
    public Call<RegisterResponse> createCall() {
        // Qualifying with DeliveryEdit changes nothing; the nested names resolve the same way
        // without it.
        final DeliveryEdit.DeliveryEditApi api = getRetrofit().create(DeliveryEdit.DeliveryEditApi.class);
        return api.editDelivery(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<RegisterResponse> callback) {
        super.handleSuccess(callback);
        // The qualified inner-class creation still binds the new event to this request instance as
        // its enclosing object.
        EventBus.getDefault().post(new DeliveryEdit.DeliveryEditCallback(callback));
    }

    public class DeliveryEditCallback extends ResponseWrapper {
        public DeliveryEditCallback(final Response<RegisterResponse> response) {
            super(response);
        }
    }

    public interface DeliveryEditApi {
        /**
         * The parameter map is sent as the body and the token as the Authorization header, and the
         * reply is parsed as RegisterResponse.
         */
        @POST("\\api\\deliveries\\edit.json")
        Call<RegisterResponse> editDelivery(@Header("Authorization") final String authToken,
                                            @Body final Map<String,String> query);
    }

}
