package tech.gartafen.androidapp.api.announcements.comments;

import android.content.Context;

import f.b.a_2;
import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.invoices.InvoiceResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Deletes a comment. The comment to remove comes only from the query params, and the reply is read
 * as InvoiceResponse.
 */
public class CommentDeleteApi extends ApiRequest<InvoiceResponse> {

    public CommentDeleteApi(Context context) {
        super(context);
    }

    @Override
    public b_2<InvoiceResponse> createCall() {
        return getRetrofit().a(Service.class).delete(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<InvoiceResponse> response) {
        // Base handling runs first, then the event is posted.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is kept separate from CommentCreateApi.Result and CommentEditApi.Result even though the
     * payload type is the same.
     */
    public class Result extends ResponseWrapper {

        public Result(l<InvoiceResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\announcements\\comments\\delete.json")
        b_2<InvoiceResponse> delete(@i(a = "Authorization") String authToken, @a_2 Map<String, String> params);
    }

}
