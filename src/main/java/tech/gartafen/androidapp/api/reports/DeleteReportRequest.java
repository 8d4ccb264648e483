/*
 * Asks the server to delete a report and broadcasts the result as an event. The report to delete
 * is identified by whatever the caller put in the base parameter map, which createCall sends as
 * the body of a Retrofit POST with the auth token as the Authorization header. handleSuccess
 * defers to the base class and then posts a DeleteReportEvent.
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

public class DeleteReportRequest extends ApiRequest<ReportResponse> {

    public DeleteReportRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportResponse> createCall() {
        return getRetrofit().create(DeleteReportService.class).deleteReport(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<ReportResponse> response) {
        super.handleSuccess(response);
        // Show, edit, create and respond share ReportResponse, so subscribers tell a delete result
        // apart by the DeleteReportEvent type, not by the payload class.
        EventBus.getDefault().post(new DeleteReportEvent(response));
    }

    public class DeleteReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public DeleteReportEvent(Response<ReportResponse> response) {
            super(response);
        }
    }

    public interface DeleteReportService {
        @POST("\\api\\reports\\delete.json")
        retrofit2.Call<ReportResponse> deleteReport(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
