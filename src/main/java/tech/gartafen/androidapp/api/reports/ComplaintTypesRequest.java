/*
 * Fetches the available complaint types from the server and broadcasts them through EventBus.
 * createCall joins the base request's auth token and parameter map into a Retrofit POST against
 * the complaint-types endpoint. When the call succeeds, the base class handles the response first,
 * then a ComplaintTypesEvent wrapping the ComplaintTypeListResponse is posted for subscribers.
 */
package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ComplaintTypeListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ComplaintTypesRequest extends ApiRequest<ComplaintTypeListResponse> {

    public ComplaintTypesRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ComplaintTypeListResponse> createCall() {
        // The method is named fetchAll, as in the list requests, but it belongs to
        // ComplaintTypesService, so the endpoint comes from that interface's @POST path.
        return getRetrofit().create(ComplaintTypesService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<ComplaintTypeListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new ComplaintTypesEvent(response));
    }

    public class ComplaintTypesEvent extends ApiRequest<ComplaintTypeListResponse>.ResponseWrapper {
        public ComplaintTypesEvent(Response<ComplaintTypeListResponse> response) {
            super(response);
        }
    }

    public interface ComplaintTypesService {
        @POST("\\api\\complaint-types.json")
        retrofit2.Call<ComplaintTypeListResponse> fetchAll(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
