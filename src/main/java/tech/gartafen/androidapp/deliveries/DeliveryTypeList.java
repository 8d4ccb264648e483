/*
 * Fetches delivery types by POST, parses the reply as RegisterListAltResponse, and on success
 * posts it to the default EventBus as a DeliveryTypeListCallback.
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

import tech.gartafen.androidapp.model.response.register.RegisterListAltResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Uses RegisterListAltResponse, a different body type from the RegisterListResponse that
 * DeliveryList uses.
 */
public class DeliveryTypeList extends ApiRequest<RegisterListAltResponse> {
    public DeliveryTypeList(final Context context) {
        super(context);
    }

    @Override
    public Call<RegisterListAltResponse> createCall() {
        final DeliveryTypeListApi api = getRetrofit().create(DeliveryTypeListApi.class);
        // The token goes to the Authorization header and the parameter map to the body, as the
        // interface below declares.
        return api.fetchDeliveryTypes(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<RegisterListAltResponse> callback) {
        super.handleSuccess(callback);
        // Runs the base success handling, then notifies subscribers registered for
        // DeliveryTypeListCallback.
        EventBus.getDefault().post(new DeliveryTypeListCallback(callback));
    }

    public class DeliveryTypeListCallback extends ResponseWrapper {
        public DeliveryTypeListCallback(final Response<RegisterListAltResponse> response) {
            super(response);
        }
    }

    public interface DeliveryTypeListApi {
        /**
         * Unlike the other delivery endpoints, this path sits directly under the api segment
         * rather than under deliveries.
         */
        @POST("\\api\\delivery-types.json")
        Call<RegisterListAltResponse> fetchDeliveryTypes(@Header("Authorization") final String authToken,
                                                         @Body final Map<String,String> query);
    }
}
