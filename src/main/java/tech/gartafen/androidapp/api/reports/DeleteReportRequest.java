package tech.gartafen.androidapp.api.reports;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class DeleteReportRequest extends ApiRequest<ReportResponse> {

    /**
     * Protected, so only subclasses and classes in this package can create it. It hands the base
     * class a null Context.
     */
    protected DeleteReportRequest() {
        super(null);
    }

    @Override
    public f.b_2<ReportResponse> createCall() {
        return getRetrofit().a(DeleteReportService.class).deleteReport(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<ReportResponse> response) {
        super.handleSuccess(response);
        // Posted once the base success handling has run, as a DeleteReportEvent wrapping the
        // response.
        EventBus.getDefault().post(new DeleteReportEvent(response));
    }

    public class DeleteReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public DeleteReportEvent(l<ReportResponse> response) {
            super(response);
        }
    }

    public interface DeleteReportService {
        @o(a = "\\api\\reports\\delete.json")
        f.b_2<ReportResponse> deleteReport(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
