package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class RespondReportRequest extends ApiRequest<ReportResponse> {

    public RespondReportRequest(Context context) {
        super(context);
    }

    /**
     * The token and query params are fetched fresh each time a call is created.
     */
    @Override
    public f.b_2<ReportResponse> createCall() {
        return getRetrofit().a(RespondReportService.class).respondReport(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<ReportResponse> response) {
        super.handleSuccess(response);
        // Runs after the base success handling. Listeners tell this result apart by the
        // RespondReportEvent type.
        EventBus.getDefault().post(new RespondReportEvent(response));
    }

    /**
     * An inner class that holds its request.
     */
    public class RespondReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public RespondReportEvent(l<ReportResponse> response) {
            super(response);
        }
    }

    public interface RespondReportService {
        @o(a = "\\api\\reports\\respond.json")
        f.b_2<ReportResponse> respondReport(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
