/*
 * Updates an existing report through a multipart POST that can carry one replacement image, and
 * reports the outcome on EventBus. Callers fill the base multipart parameters and may call
 * setImage before the call is built. createCall then joins the auth token, getMultipartParams and
 * the stored part into one Retrofit call. On success, the base handling runs first, then an
 * EditReportEvent wrapping the ReportResponse is posted.
 */
package tech.gartafen.androidapp.api.reports;

import android.content.Context;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.Response;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class EditReportRequest extends ApiRequest<ReportResponse> {

    /**
     * Null unless setImage has been called; each call replaces the previous part, so only the
     * latest file is sent.
     */
    private MultipartBody.Part imagePart;

    public EditReportRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportResponse> createCall() {
        return getRetrofit().create(EditReportService.class).editReport(getAuthToken(), getMultipartParams(), imagePart);
    }

    @Override
    public void handleSuccess(Response<ReportResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new EditReportEvent(response));
    }

    // Builds the multipart image part sent along with the report fields
    public void setImage(String paramName, File uri) {
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), uri);
        // The form field is named by paramName, and the filename is the File's last path segment;
        // for example, /data/x/edit.jpg gives edit.jpg.
        imagePart = MultipartBody.Part.createFormData(paramName, uri.getName(), file);
    }

    public class EditReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public EditReportEvent(Response<ReportResponse> response) {
            super(response);
        }
    }

    public interface EditReportService {
        @retrofit2.http.Multipart
        @POST("\\api\\reports\\edit.json")
        retrofit2.Call<ReportResponse> editReport(@Header("Authorization") String token, @PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part image);
    }

}
