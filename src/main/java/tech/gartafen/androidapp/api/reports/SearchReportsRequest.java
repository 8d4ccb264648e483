/*
 * Runs a report search on the server and publishes the matches as an event. The search criteria
 * are whatever the caller put in the base parameter map, which createCall sends as the POST body
 * with the auth token in the Authorization header. On success, the base handling runs and then a
 * SearchReportsEvent wrapping the ReportListResponse is posted on the default EventBus.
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

public class SearchReportsRequest extends ApiRequest<ReportListResponse> {

    public SearchReportsRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportListResponse> createCall() {
        return getRetrofit().create(SearchReportsService.class).searchReports(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<ReportListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new SearchReportsEvent(response));
    }

    /**
     * A subscriber to AllReportsEvent does not receive this event even though the payload type is
     * the same, because EventBus routes by event class.
     */
    public class SearchReportsEvent extends ApiRequest<ReportListResponse>.ResponseWrapper {
        public SearchReportsEvent(Response<ReportListResponse> response) {
            super(response);
        }
    }

    public interface SearchReportsService {
        @POST("\\api\\reports\\search.json")
        retrofit2.Call<ReportListResponse> searchReports(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
