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
 * Registers an account from the params alone. No Authorization header is sent.
 */
public class RegisterApi extends ApiRequest<AccountResponse> {

    public RegisterApi(Context context) {
        super(context);
    }

    @Override
    public b_2<AccountResponse> createCall() {
        // Every registration field must be placed in the query params before the call is built.
        return getRetrofit().a(Service.class).register(getQueryParams());
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * EventBus routes by class, so only subscribers to RegisterApi.Result get these replies.
     */
    public class Result extends ResponseWrapper {

        public Result(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\auth\\register.json")
        b_2<AccountResponse> register(@a_2 Map<String, String> params);
    }

}
