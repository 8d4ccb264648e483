package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ShowReportRequest extends ApiRequest<ReportResponse> {

    public ShowReportRequest(Context context) {
        super(context);
    }

    /**
     * The token and query params are taken when the call is built.
     */
    @Override
    public f.b_2<ReportResponse> createCall() {
        return getRetrofit().a(ShowReportService.class).showReport(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<ReportResponse> response) {
        super.handleSuccess(response);
        // Posted after the base success handling as a ShowReportEvent around the same response.
        EventBus.getDefault().post(new ShowReportEvent(response));
    }

    /**
     * An inner class, so each event keeps its request.
     */
    public class ShowReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public ShowReportEvent(l<ReportResponse> response) {
            super(response);
        }
    }

    public interface ShowReportService {
        @o(a = "\\api\\reports\\show.json")
        f.b_2<ReportResponse> showReport(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
