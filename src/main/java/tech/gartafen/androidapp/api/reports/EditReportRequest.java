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

public class EditReportRequest extends ApiRequest<ReportResponse> {

    /**
     * Holds no part until setImage is called. createCall passes the current value, so the image
     * must be set beforehand to be sent.
     */
    private w.b_2 imagePart;

    public EditReportRequest(Context context) {
        super(context);
    }

    @Override
    public f.b_2<ReportResponse> createCall() {
        return getRetrofit().a(EditReportService.class).editReport(getAuthToken(), getMultipartParams(), imagePart);
    }

    @Override
    public void handleSuccess(l<ReportResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new EditReportEvent(response));
    }

    // Builds the multipart image part sent along with the report fields
    public void setImage(String paramName, File uri) {
        ab file = ab.a(v.a("image/*"), uri);
        imagePart = w.b_2.a(paramName, uri.getName(), file);
    }

    public class EditReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public EditReportEvent(l<ReportResponse> response) {
            super(response);
        }
    }

    public interface EditReportService {
        @f.b.l
        @o(a = "\\api\\reports\\edit.json")
        f.b_2<ReportResponse> editReport(@i(a = "Authorization") String token, @r Map<String, ab> partMap, @q w.b_2 image);
    }

}
