package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ComplaintTypesRequest extends ApiRequest<ReportListResponse> {

    public ComplaintTypesRequest(Context context) {
        super(context);
    }

    @Override
    public f.b_2<ReportListResponse> createCall() {
        // The token and query params are read when the call is built, not at construction.
        return getRetrofit().a(ComplaintTypesService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<ReportListResponse> response) {
        super.handleSuccess(response);
        // Posted after the base success handling. Subscribers to ComplaintTypesEvent receive the
        // full response.
        EventBus.getDefault().post(new ComplaintTypesEvent(response));
    }

    /**
     * An inner class, so each event holds its request.
     */
    public class ComplaintTypesEvent extends ApiRequest<ReportListResponse>.ResponseWrapper {
        public ComplaintTypesEvent(l<ReportListResponse> response) {
            super(response);
        }
    }

    public interface ComplaintTypesService {
        @o(a = "\\api\\complaint-types.json")
        f.b_2<ReportListResponse> fetchAll(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
