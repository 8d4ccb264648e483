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
 * Logs in with the params alone. No Authorization header is attached, so no stored token is
 * needed.
 */
public class LoginApi extends ApiRequest<AccountResponse> {

    public LoginApi(Context context) {
        super(context);
    }

    @Override
    public b_2<AccountResponse> createCall() {
        // Everything the endpoint needs, such as the credentials, has to be in the query params.
        return getRetrofit().a(Service.class).login(getQueryParams());
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        // Subscribers receive LoginApi.Result, a separate type from RegisterApi.Result although
        // both carry AccountResponse.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\auth\\login.json")
        b_2<AccountResponse> login(@a_2 Map<String, String> params);
    }

}
