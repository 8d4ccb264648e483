package tech.gartafen.androidapp.api.directories;

import android.content.Context;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.notifications.NotificationListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class DirectoryListRequest extends ApiRequest<NotificationListResponse> {

    public DirectoryListRequest(Context context) {
        super(context);
    }

    @Override
    public Call<NotificationListResponse> createCall() {
        return getRetrofit().create(Service.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<NotificationListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new DirectoryListResult(response));
    }

    public class DirectoryListResult extends ResponseWrapper {
        public DirectoryListResult(Response<NotificationListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\directories\\all.json")
        Call<NotificationListResponse> fetchAll(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
