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
 * This uses the same register path as RegisterApi, but posts RegisterCopyApi.Result, so
 * subscribers of one never receive the other's replies.
 */
public class RegisterCopyApi extends ApiRequest<AccountResponse> {

    public RegisterCopyApi(Context context) {
        super(context);
    }

    @Override
    public b_2<AccountResponse> createCall() {
        // No auth token is sent, only the query params.
        return getRetrofit().a(Service.class).register(getQueryParams());
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        super.handleSuccess(response);
        // The qualified name makes it explicit that this class's Result is posted.
        EventBus.getDefault().post(new RegisterCopyApi.Result(response));
    }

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
