package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import d.ab;
import d.v;
import d.w;

import f.b.i;
import f.b.o;
import f.b.q;
import f.b.r;
import f.l;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class CreateReportRequest extends ApiRequest<ReportResponse> {

    /**
     * Null until setImage runs. createCall sends whatever part is held when it is called, so
     * setImage must come first.
     */
    private w.b_2 imagePart;

    public CreateReportRequest(Context context) {
        super(context);
    }

    @Override
    public f.b_2<ReportResponse> createCall() {
        return getRetrofit().a(CreateReportService.class).createReport(getAuthToken(), getMultipartParams(), imagePart);
    }

    @Override
    public void handleSuccess(l<ReportResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new CreateReportEvent(response));
    }

    // Builds the multipart image part sent along with the report fields
    public void setImage(String paramName, File uri) {
        ab file = ab.a(v.a("image/*"), uri);
        imagePart = w.b_2.a(paramName, uri.getName(), file);
    }

    public class CreateReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public CreateReportEvent(l<ReportResponse> response) {
            super(response);
        }
    }

    public interface CreateReportService {
        @f.b.l
        @o(a = "\\api\\reports\\create.json")
        f.b_2<ReportResponse> createReport(@i(a = "Authorization") String token, @r Map<String, ab> partMap, @q w.b_2 image);
    }

}
