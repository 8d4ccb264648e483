package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import f.b.a_2;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Resets a password from the params alone. No auth token is sent, so a signed-in session is not
 * required.
 */
public class ResetPasswordApi extends ApiRequest<AccountResponse> {

    public ResetPasswordApi(Context context) {
        super(context);
    }

    @Override
    public b_2<AccountResponse> createCall() {
        // Whatever the endpoint needs to authorise the reset has to be in the query params.
        return getRetrofit().a(Service.class).resetPassword(getQueryParams());
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * The reply arrives as AccountResponse wrapped in this class's own Result type.
     */
    public class Result extends ResponseWrapper {

        public Result(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\auth\\reset-password.json")
        b_2<AccountResponse> resetPassword(@a_2 Map<String, String> params);
    }

}
