/*
 * Fetches one delivery by POST and, on success, posts the RegisterResponse to the default EventBus
 * as a DeliveryShowCallback.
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

public class DeliveryShow extends ApiRequest<RegisterResponse> {

    public DeliveryShow(final Context context) { super(context); }

    @Override
    public Call<RegisterResponse> createCall() {
        // Builds the call only; nothing is sent until the returned Call is executed or enqueued.
        final DeliveryShowApi api = getRetrofit().create(DeliveryShowApi.class);
        return api.showDelivery(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<RegisterResponse> callback) {
        super.handleSuccess(callback);
        // Base success handling finishes before the event goes out.
        EventBus.getDefault().post(new DeliveryShowCallback(callback));
    }

    /**
     * Its class, not its body type, separates this event from the other delivery events built on
     * RegisterResponse.
     */
    public class DeliveryShowCallback extends ResponseWrapper {
        public DeliveryShowCallback(final Response<RegisterResponse> response) {
            super(response);
        }
    }

    public interface DeliveryShowApi {
        /**
         * The Authorization header carries the token, and the map is the body.
         */
        @POST("\\api\\deliveries\\show.json")
        Call<RegisterResponse> showDelivery(@Header("Authorization") final String authToken,
                                            @Body final Map<String,String> query);
    }
}
