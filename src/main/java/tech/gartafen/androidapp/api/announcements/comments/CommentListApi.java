package tech.gartafen.androidapp.api.announcements.comments;

import android.content.Context;

import f.b.a_2;
import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.invoices.InvoiceListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches the comments of an announcement. The reply is read as InvoiceListResponse, and
 * subscribers receive it as CommentListApi.Result.
 */
public class CommentListApi extends ApiRequest<InvoiceListResponse> {

    public CommentListApi(Context context) {
        super(context);
    }

    @Override
    public b_2<InvoiceListResponse> createCall() {
        return getRetrofit().a(Service.class).fetchAll(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<InvoiceListResponse> response) {
        // Base handling runs before the event is posted.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is distinct from the create, edit and delete Result types, so a list subscriber only
     * ever gets list replies.
     */
    public class Result extends ResponseWrapper {
        public Result(l<InvoiceListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\announcements\\comments\\all.json")
        b_2<InvoiceListResponse> fetchAll(@i(a = "Authorization") String authToken, @a_2 Map<String, String> params);
    }

}
