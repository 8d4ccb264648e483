/*
 * Loads the full report list from the server and publishes the result on EventBus. createCall
 * builds a Retrofit POST that sends the base request's token as the Authorization header and its
 * parameter map as the JSON body. handleSuccess runs the base success handling and then posts an
 * AllReportsEvent around the response.
 */
package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AllReportsRequest extends ApiRequest<ReportListResponse> {

    public AllReportsRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportListResponse> createCall() {
        return getRetrofit().create(AllReportsService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<ReportListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new AllReportsEvent(response));
    }

    /**
     * SearchReportsRequest also returns ReportListResponse, so this distinct event class is what
     * keeps list results apart from search results. A subscriber to AllReportsEvent does not
     * receive SearchReportsEvent.
     */
    public class AllReportsEvent extends ApiRequest<ReportListResponse>.ResponseWrapper {
        public AllReportsEvent(Response<ReportListResponse> response) {
            super(response);
        }
    }

    public interface AllReportsService {
        @POST("\\api\\reports\\all.json")
        retrofit2.Call<ReportListResponse> fetchAll(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
