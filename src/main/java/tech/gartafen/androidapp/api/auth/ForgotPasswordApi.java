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
 * Requests a forgotten-password step from the params alone. No Authorization header is attached.
 */
public class ForgotPasswordApi extends ApiRequest<AccountResponse> {

    public ForgotPasswordApi(Context context) {
        super(context);
    }

    @Override
    public b_2<AccountResponse> createCall() {
        // The account to act on must be identified through the query params.
        return getRetrofit().a(Service.class).forgotPassword(getQueryParams());
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is a separate Result type, so subscribers of ResetPasswordApi do not receive these
     * replies.
     */
    public class Result extends ResponseWrapper {

        public Result(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\auth\\forgot-password.json")
        b_2<AccountResponse> forgotPassword(@a_2 Map<String, String> params);
    }

}
