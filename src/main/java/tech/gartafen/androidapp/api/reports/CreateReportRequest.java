/*
 * Creates a report through a multipart POST that can carry one image, and announces the result on
 * EventBus. Callers put the text fields into the base request's multipart parameters and may call
 * setImage first. createCall then sends the auth token, getMultipartParams and the stored image
 * part together. After a successful response, the base class handles it, and a CreateReportEvent
 * wrapping the ReportResponse is posted on the default EventBus.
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

public class CreateReportRequest extends ApiRequest<ReportResponse> {

    /**
     * Null until setImage is called; setImage must run before createCall for a picture to be
     * attached. Calling it again replaces the earlier part, so at most one image is sent.
     */
    private MultipartBody.Part imagePart;

    public CreateReportRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<ReportResponse> createCall() {
        return getRetrofit().create(CreateReportService.class).createReport(getAuthToken(), getMultipartParams(), imagePart);
    }

    @Override
    public void handleSuccess(Response<ReportResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new CreateReportEvent(response));
    }

    // Builds the multipart image part sent along with the report fields
    public void setImage(String paramName, File uri) {
        // OkHttp streams the file's contents when the body is written, so the file must still
        // exist and be readable at send time.
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), uri);
        // The filename sent is the File's last path segment; for example, /cache/shot.png becomes
        // shot.png under the paramName field.
        imagePart = MultipartBody.Part.createFormData(paramName, uri.getName(), file);
    }

    public class CreateReportEvent extends ApiRequest<ReportResponse>.ResponseWrapper {
        public CreateReportEvent(Response<ReportResponse> response) {
            super(response);
        }
    }

    public interface CreateReportService {
        @retrofit2.http.Multipart
        @POST("\\api\\reports\\create.json")
        retrofit2.Call<ReportResponse> createReport(@Header("Authorization") String token, @PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part image);
    }

}
