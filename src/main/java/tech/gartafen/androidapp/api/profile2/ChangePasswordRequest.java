package tech.gartafen.androidapp.api.profile2;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ChangePasswordRequest extends ApiRequest<AccountResponse> {

    public ChangePasswordRequest(Context context) {
        super(context);
    }

    /**
     * The token and query params are read when this runs, not when the request is constructed.
     */
    @Override
    public f.b_2<AccountResponse> createCall() {
        return getRetrofit().a(ChangePasswordService.class).changePassword(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        // Posted after the base success handling, as a ChangePasswordEvent carrying the whole
        // response.
        EventBus.getDefault().post(new ChangePasswordEvent(response));
    }

    /**
     * An inner class, so each event keeps its request reachable.
     */
    public class ChangePasswordEvent extends ApiRequest<AccountResponse>.ResponseWrapper {
        public ChangePasswordEvent(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface ChangePasswordService {
        @o(a = "\\api\\profile\\change-password.json")
        f.b_2<AccountResponse> changePassword(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
