/*
 * Fetches all facilities. The auth token goes in the Authorization header and the query params
 * form the body; on success the response is posted on the default EventBus wrapped in a
 * FacilityListResult.
 */
package tech.gartafen.androidapp.api.facilities;

import android.content.Context;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.facilities.FacilityListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class FacilityListRequest extends ApiRequest<FacilityListResponse> {

    public FacilityListRequest(Context context) {
        super(context);
    }

    @Override
    public Call<FacilityListResponse> createCall() {
        return getRetrofit().create(Service.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<FacilityListResponse> response) {
        // The base class's success handling finishes before subscribers are notified.
        super.handleSuccess(response);
        EventBus.getDefault().post(new FacilityListResult(response));
    }

    /**
     * Non-static inner class: each result keeps a reference to the request that posted it.
     */
    public class FacilityListResult extends ResponseWrapper {
        public FacilityListResult(Response<FacilityListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\facilities\\all.json")
        Call<FacilityListResponse> fetchAll(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
