/*
 * Edits the text of one comment: it shows the author's name and avatar with the current text in an
 * editable field, and on post sends an edit request. As in CommentDetailDialog, the comment
 * travels as @State JSON and is parsed in onViewReady. The response comes through EventBus while
 * the dialog is started; on success the listener gets the returned comment and the dialog, and
 * dismissing is left to it.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.announcements.comments.CommentEditApi;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.model.response.comments.CommentResponse;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class CommentEditDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommentEditDialog.class.getName().toString();

    @State String commentJson;

    @BindView(R.id.postBTN)
    TextView postBTN;
    @BindView(R.id.nameTXT)
    TextView nameTXT;
    @BindView(R.id.commentCIV)
    ImageView commentCIV;
    @BindView(R.id.commentET)
    EditText commentET;
    @BindView(R.id.closeBTN)
    View closeBTN;

    private Comment comment;
    /**
     * Not saved with state, so after recreation it is null and a successful update only shows the
     * toast.
     */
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
        // Puts the cursor after the last character so typing continues the existing text.
        commentET.setSelection(commentET.length());

        Picasso.with(getContext())
                .load(comment.user.data.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(commentCIV);
    }

    /**
     * getContext() must return a BaseActivity here, or the casts throw ClassCastException. The unit and
     * announcement ids come from that object, not from this dialog.
     */
    private void updateComment() {
        CommentEditApi api = new CommentEditApi(getContext());
        // The comment id comes from the parsed comment and the new content is the field text
        // exactly as typed, with no trimming.
        api.setProgressDialog(ProgressDialog.show(getContext(), "", "Updating...", false, false))
            .setAuthToken(UserSession.getString("authorization"))
            .setDeviceRegId(((BaseActivity)getContext()).getFcmToken())
            .putQuery("include", "info, user")
            .putQuery("unit_id", ((BaseActivity)getContext()).getUnitId())
            .putQuery("comment_id", comment.id)
            .putQuery("announcement_id", ((BaseActivity)getContext()).getAnnouncementId())
            .putQuery("content", commentET.getText().toString())
            .reload();
    }

    @Override
    public int getLayoutId() {
        // Reuses the comment-creation layout; onViewReady relabels its post button for editing.
        return R.layout.dialog_comment_create;
    }

    @Override
    public void onViewReady() {
        comment = new Gson().fromJson(commentJson, Comment.class);
        postBTN.setText("Update comment");
        postBTN.setOnClickListener(this);
        closeBTN.setOnClickListener(this);
        displayComment(comment);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBTN:
                // Close dismisses directly and does not notify the listener.
                dismiss();
                break;
            case R.id.postBTN:
                updateComment();
                break;
        }
    }

    @Subscribe
    public void onResponse(CommentEditApi.Result result) {
        // On failure only a toast is shown; the dialog stays open with the typed text, so the user
        // can post again.
        CommentResponse response = result.parseAs(CommentResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            if (listener != null) {
                // response.invoice is what the listener receives as the updated comment.
                listener.onCommentEdited(this, response.invoice);
            }
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    public interface CommentEditListener {
        void onCommentEdited(CommentEditDialog dialog, Comment comment);
    }

}
