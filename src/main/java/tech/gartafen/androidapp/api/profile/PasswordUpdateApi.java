package tech.gartafen.androidapp.api.profile;

import android.content.Context;

import f.b.a_2;
import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Sends the stored auth token together with the query params to the update-password endpoint. The
 * reply reaches subscribers as this class's Result.
 */
public class PasswordUpdateApi extends ApiRequest<AccountResponse> {

    public PasswordUpdateApi(Context context) {
        super(context);
    }

    @Override
    public b_2<AccountResponse> createCall() {
        return getRetrofit().a(Service.class).updatePassword(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<AccountResponse> response) {
        // Base handling runs first, so it has finished before any subscriber sees the Result.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is a non-static inner class, so each posted event keeps a reference to the request that
     * produced it.
     */
    public class Result extends ResponseWrapper {

        public Result(l<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\profile\\update-password.json")
        b_2<AccountResponse> updatePassword(@i(a = "Authorization") String authToken, @a_2 Map<String, String> params);
    }

}
