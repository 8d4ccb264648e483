/*
 * Posts a response to a report and broadcasts the outcome through EventBus. createCall takes the
 * Retrofit instance, auth token and parameter map from the base request and builds a POST whose
 * body is that map. handleSuccess lets the base class process the response first, then posts a
 * RespondReportEvent wrapping the ReportResponse for any subscriber.
 */
package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class RespondReportRequest extends ApiRequest<ReportResponse> {

    public RespondReportRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportResponse> createCall() {
        return getRetrofit().create(RespondReportService.class).respondReport(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<ReportResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new RespondReportEvent(response));
    }

    /**
     * This event exists so subscribers can react to respond results alone, since several report
     * requests share the ReportResponse payload.
     */
    public class RespondReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public RespondReportEvent(Response<ReportResponse> response) {
            super(response);
        }
    }

    public interface RespondReportService {
        @POST("\\api\\reports\\respond.json")
        retrofit2.Call<ReportResponse> respondReport(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
