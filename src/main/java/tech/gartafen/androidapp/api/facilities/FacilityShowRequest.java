/*
 * Fetches one facility. createCall sends the auth token as the Authorization header and the query
 * params as the body, and handleSuccess posts the reply on the default EventBus as a
 * FacilityShowResult.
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

import tech.gartafen.androidapp.model.response.facilities.FacilityResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class FacilityShowRequest extends ApiRequest<FacilityResponse> {

    public FacilityShowRequest(Context context) {
        super(context);
    }

    @Override
    public Call<FacilityResponse> createCall() {
        // A new Service proxy and Call are built each time createCall runs.
        return getRetrofit().create(Service.class).show(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<FacilityResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new FacilityShowResult(response));
    }

    /**
     * Subscribers choose this event class to get only single-facility replies, not facility lists.
     */
    public class FacilityShowResult extends ResponseWrapper {
        public FacilityShowResult(Response<FacilityResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\facilities\\show.json")
        Call<FacilityResponse> show(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
