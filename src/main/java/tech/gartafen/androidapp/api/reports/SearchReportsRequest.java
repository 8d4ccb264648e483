package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportListAltResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class SearchReportsRequest extends ApiRequest<ReportListAltResponse> {

    public SearchReportsRequest(Context context) {
        super(context);
    }

    /**
     * Whatever query params are set when this runs go into the call.
     */
    @Override
    public f.b_2<ReportListAltResponse> createCall() {
        return getRetrofit().a(SearchReportsService.class).searchReports(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<ReportListAltResponse> response) {
        super.handleSuccess(response);
        // Posted after the base success handling. SearchReportsEvent shares its payload type with
        // AllReportsEvent but is a distinct class, so subscribers to one never get the other.
        EventBus.getDefault().post(new SearchReportsEvent(response));
    }

    public class SearchReportsEvent extends ApiRequest<ReportListAltResponse>.ResponseWrapper {
        public SearchReportsEvent(l<ReportListAltResponse> response) {
            super(response);
        }
    }

    public interface SearchReportsService {
        @o(a = "\\api\\reports\\search.json")
        f.b_2<ReportListAltResponse> searchReports(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
