/*
 * Sends a profile update as a multipart POST, with an optional avatar image, and broadcasts the
 * result as an event. Callers fill the base request's multipart parameters and may call setAvatar,
 * which stores a single image part. createCall then joins the auth token, getMultipartParams and
 * that part into one Retrofit call. On success, the base handling runs first, then an
 * EditProfileEvent wrapping the AccountResponse is posted on the default EventBus.
 */
package tech.gartafen.androidapp.api.profile2;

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

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class EditProfileRequest extends ApiRequest<AccountResponse> {

    /**
     * Stays null until setAvatar is called, so setAvatar must run before createCall for an image
     * to go out. Each later setAvatar call replaces the stored part.
     */
    private MultipartBody.Part imagePart;

    public EditProfileRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<AccountResponse> createCall() {
        return getRetrofit().create(EditProfileService.class).editProfile(getAuthToken(), getMultipartParams(), imagePart);
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new EditProfileEvent(response));
    }

    // Builds the multipart image part sent along with the profile fields
    public void setAvatar(String paramName, File uri) {
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), uri);
        // The form field name comes from paramName and the filename from the File's last path
        // segment; for example, /storage/pics/me.jpg is sent as me.jpg.
        imagePart = MultipartBody.Part.createFormData(paramName, uri.getName(), file);
    }

    public class EditProfileEvent extends ApiRequest<AccountResponse>.ResponseWrapper {
        public EditProfileEvent(Response<AccountResponse> response) {
            super(response);
        }
    }

    public interface EditProfileService {
        @retrofit2.http.Multipart
        @POST("\\api\\profile\\edit.json")
        retrofit2.Call<AccountResponse> editProfile(@Header("Authorization") String token, @PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part image);
    }

}
