package tech.gartafen.androidapp.api.profile2;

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

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class EditProfileRequest extends ApiRequest<AccountResponse> {

    /**
     * Stays null until setAvatar is called. createCall passes whatever is held here at that
     * moment, so setAvatar must come first for the image to be sent.
     */
    private w.b_2 imagePart;

    public EditProfileRequest(Context context) {
        super(context);
    }

    @Override
    public f.b_2<AccountResponse> createCall() {
        return getRetrofit().a(EditProfileService.class).editProfile(getAuthToken(), getMultipartParams(), imagePart);
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new EditProfileEvent(response));
    }

    // Builds the multipart image part sent along with the profile fields
    public void setAvatar(String paramName, File uri) {
        ab file = ab.a(v.a("image/*"), uri);
        imagePart = w.b_2.a(paramName, uri.getName(), file);
    }

    public class EditProfileEvent extends ApiRequest<AccountResponse>.ResponseWrapper {
        public EditProfileEvent(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface EditProfileService {
        @f.b.l
        @o(a = "\\api\\profile\\edit.json")
        f.b_2<AccountResponse> editProfile(@i(a = "Authorization") String token, @r Map<String, ab> partMap, @q w.b_2 image);
    }

}
