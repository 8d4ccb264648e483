/*
 * Fetches a single report from the server and publishes it through EventBus. Which report is
 * chosen depends on the entries the caller placed in the base parameter map, which createCall
 * sends as the body of a Retrofit POST with the auth token as the Authorization header.
 * handleSuccess runs the base handling first and then posts a ShowReportEvent.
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

public class ShowReportRequest extends ApiRequest<ReportResponse> {

    public ShowReportRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportResponse> createCall() {
        return getRetrofit().create(ShowReportService.class).showReport(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<ReportResponse> response) {
        super.handleSuccess(response);
        // The event is posted after the base handling so subscribers see the response only once
        // the base class has processed it.
        EventBus.getDefault().post(new ShowReportEvent(response));
    }

    public class ShowReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public ShowReportEvent(Response<ReportResponse> response) {
            super(response);
        }
    }

    public interface ShowReportService {
        @POST("\\api\\reports\\show.json")
        retrofit2.Call<ReportResponse> showReport(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
