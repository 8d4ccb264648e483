package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportListAltResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AllReportsRequest extends ApiRequest<ReportListAltResponse> {

    public AllReportsRequest(Context context) {
        super(context);
    }

    /**
     * Builds a new call from the current token and params every time it is invoked.
     */
    @Override
    public f.b_2<ReportListAltResponse> createCall() {
        return getRetrofit().a(AllReportsService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<ReportListAltResponse> response) {
        super.handleSuccess(response);
        // The base success handling runs first, then AllReportsEvent is posted with the same
        // response object.
        EventBus.getDefault().post(new AllReportsEvent(response));
    }

    /**
     * Not static, so each event keeps a reference to the AllReportsRequest that created it.
     */
    public class AllReportsEvent extends ApiRequest<ReportListAltResponse>.ResponseWrapper {
        public AllReportsEvent(l<ReportListAltResponse> response) {
            super(response);
        }
    }

    public interface AllReportsService {
        @o(a = "\\api\\reports\\all.json")
        f.b_2<ReportListAltResponse> fetchAll(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
