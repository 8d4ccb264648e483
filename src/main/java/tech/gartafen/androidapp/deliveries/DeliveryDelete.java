/*
 * Deletes a delivery by POST and announces a successful RegisterResponse as a
 * DeliveryDeleteCallback on the default EventBus.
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

public class DeliveryDelete extends ApiRequest<RegisterResponse> {
    public DeliveryDelete(final Context context) {
        super(context);
    }

    @Override
    public Call<RegisterResponse> createCall() {
        // Each invocation creates the proxy and a new Call, because a Retrofit Call can run only
        // once.
        final DeliveryDeleteApi api = getRetrofit().create(DeliveryDeleteApi.class);
        return api.deleteDelivery(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<RegisterResponse> callback) {
        // Base success handling runs before the event is posted, so subscribers act after it.
        super.handleSuccess(callback);
        EventBus.getDefault().post(new DeliveryDeleteCallback(callback));
    }

    /**
     * As a non-static inner class, every event keeps its DeliveryDelete reachable for as long as a
     * subscriber holds it.
     */
    public class DeliveryDeleteCallback extends ResponseWrapper {
        public DeliveryDeleteCallback(final Response<RegisterResponse> response) {
            super(response);
        }
    }

    public interface DeliveryDeleteApi {
        @POST("\\api\\deliveries\\delete.json")
        Call<RegisterResponse> deleteDelivery(@Header("Authorization") final String authToken,
                                              @Body final Map<String,String> query);
    }
}
