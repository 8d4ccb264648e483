/*
 * Fetches the list of owned units and broadcasts the result over the default EventBus. createCall
 * and handleSuccess override hooks of ApiRequest. createCall builds a Retrofit call that POSTs the
 * query parameters as the request body with the auth token in the Authorization header. On success
 * the response is wrapped in OwnedUnitsCallback and posted for subscribers.
 */
package tech.gartafen.androidapp.units.api;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import tech.gartafen.androidapp.model.response.owners.OwnerListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class OwnedUnitsService extends ApiRequest<OwnerListResponse> {

    public OwnedUnitsService(Context context) {
        super(context);
    }

    @Override
    public Call<OwnerListResponse> createCall() {
        // A new endpoint proxy is created from getRetrofit() each time a call is built.
        OwnedUnitsEndpoint endpoint = getRetrofit().create(OwnedUnitsEndpoint.class);
        return endpoint.fetchOwnedUnits(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<OwnerListResponse> response) {

        super.handleSuccess(response);
        // Posted after the base handling, so subscribers to OwnedUnitsCallback get the whole
        // Retrofit response, including its status and parsed OwnerListResponse body.
        EventBus.getDefault().post(new OwnedUnitsCallback(response));
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the service that created it.
     */
    public class OwnedUnitsCallback extends ResponseWrapper{

        public OwnedUnitsCallback(Response<OwnerListResponse> response) {
            super(response);
        }
    }

    public interface OwnedUnitsEndpoint {

        @POST("\\api\\units\\owned.json")
        Call<OwnerListResponse> fetchOwnedUnits(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }
}
