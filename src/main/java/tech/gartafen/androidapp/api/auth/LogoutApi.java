package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * Logs out by sending only the auth token. Query params set on this request are never passed to
 * the call.
 */
public class LogoutApi extends ApiRequest<ApiResponse> {

    public LogoutApi(Context context) {
        super(context);
    }

    @Override
    public b_2<ApiResponse> createCall() {
        // If the token is absent, the header value is whatever getAuthToken returns.
        return getRetrofit().a(Service.class).logout(
                getAuthToken()
        );
    }

    @Override
    public void handleSuccess(l<ApiResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * The payload is the base ApiResponse, so subscribers get no account data from it.
     */
    public class Result extends ResponseWrapper {

        public Result(l<ApiResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\auth\\logout.json")
        b_2<ApiResponse> logout(@i(a = "Authorization") String authToken);
    }

}
