package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.d.a.t;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.announcements.comments.CommentEditApi;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.model.response.invoices.InvoiceResponse;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

/**
 * Edits the text of an existing comment, reusing the comment-create layout with a relabelled
 * button.
 */
public class CommentEditDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommentEditDialog.class.getName().toString();

    /**
     * Gson copy of the comment passed to newInstance. It is rebuilt in onViewReady.
     */
    String commentJson;

    @BindView
    TextView postBTN;
    @BindView
    TextView nameTXT;
    @BindView
    ImageView commentCIV;
    @BindView
    EditText commentET;
    @BindView
    View closeBTN;

    private Comment comment;
    public CommentEditListener listener;

    public static CommentEditDialog newInstance(CommentEditListener listener, Comment comment) {
        CommentEditDialog commentEditDialog = new CommentEditDialog();
        commentEditDialog.commentJson = new Gson().toJson(comment);
        commentEditDialog.listener = listener;
        return commentEditDialog;
    }

    private void displayComment(Comment comment) {
        nameTXT.setText(comment.user.data.name);
        commentET.setText(comment.content);
        // Puts the cursor after the prefilled text.
        commentET.setSelection(commentET.length());

        t.a(j())
                .a(comment.user.data.avatar)
                .a(R.drawable.placeholder_avatar)
                .b(R.drawable.placeholder_avatar)
                .a(commentCIV);
    }

    /**
     * j() must return a BaseActivity here, or the casts throw ClassCastException. The unit and
     * announcement ids come from that object, not from this dialog.
     */
    private void updateComment() {
        CommentEditApi api = new CommentEditApi(j());
        new ProgressDialog(j());
        api.setProgressDialog(ProgressDialog.show(j(), "", "Updating...", false, false))
            .setAuthToken(UserSession.getString("authorization"))
            .setDeviceRegId(((BaseActivity)j()).getFcmToken())
            .putQuery("include", "info, user")
            .putQuery("unit_id", ((BaseActivity)j()).getUnitId())
            .putQuery("comment_id", comment.id)
            .putQuery("announcement_id", ((BaseActivity)j()).getAnnouncementId())
            .putQuery("content", commentET.getText().toString())
            .reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_create;
    }

    @Override
    public void onViewReady() {
        comment = new Gson().fromJson(commentJson, Comment.class);
        // The shared create layout carries its own button label, which is replaced here.
        postBTN.setText("Update comment");
        postBTN.setOnClickListener(this);
        closeBTN.setOnClickListener(this);
        displayComment(comment);
    }

    @Override
    public void e() {
        super.e();
        EventBus.getDefault().register(this);
        setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void f() {
        EventBus.getDefault().unregister(this);
        super.f();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBTN:
                a();
                break;
            case R.id.postBTN:
                updateComment();
                break;
        }
    }

    @Subscribe
    public void onResponse(CommentEditApi.Result result) {
        InvoiceResponse response = (InvoiceResponse) result.parseAs(InvoiceResponse.class);
        if (response.success) {
            ToastHelper.show(k(), response.message, ToastHelper.ToastType.SUCCESS);
            if (listener != null) {
                // The listener gets the comment from the response, not the local copy.
                // CommentDetailDialog redisplays that one.
                listener.onCommentEdited(this, response.data);
            }
        } else {
            ToastHelper.show(k(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    /**
     * Called only after a successful update. Receives this dialog and the updated comment.
     */
    public interface CommentEditListener {
        void onCommentEdited(CommentEditDialog dialog, Comment comment);
    }

}
