/*
 * Shows one announcement comment in a dialog and lets the user close it, edit it through a child
 * CommentEditDialog, or delete it after a confirmation. newInstance serializes the comment into
 * the @State JSON string, and onViewReady parses it back into the comment field and fills the
 * bound views. The delete result arrives through EventBus, so it is only received while the dialog
 * is registered between onStart and onStop. Closing and a successful delete are both handed to
 * CommentDetailListener. Edits come back through onCommentEdited, which replaces the held comment
 * and redraws it.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.os.Build;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.announcements.comments.CommentDeleteApi;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.model.response.comments.CommentResponse;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class CommentDetailDialog extends BaseDialogFragment
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, CommentEditDialog.CommentEditListener {

    public static final String TAG = CommentDetailDialog.class.getName().toString();

    /**
     * Saved with the dialog's state. The comment field is rebuilt from this string in onViewReady,
     * so the string is what survives recreation.
     */
    @State String commentJson;
    @State int announcementId;
    @State int unitId;

    @BindView(R.id.nameTXT)
    TextView nameTXT;
    @BindView(R.id.commentTXT)
    TextView commentTXT;
    @BindView(R.id.dateTXT)
    TextView dateTXT;
    @BindView(R.id.commentCIV)
    ImageView commentCIV;
    @BindView(R.id.closeBTN)
    View closeBTN;
    @BindView(R.id.otherOptionBTN)
    View otherOptionBTN;

    private CommentDetailListener listener;
    private Comment comment;

    /**
     * Only sets fields; the views are not bound yet, so nothing is displayed until onViewReady.
     */
    public static CommentDetailDialog newInstance(CommentDetailListener listener, Comment comment, int announcementId, int unitId) {
        CommentDetailDialog commentDetailDialog = new CommentDetailDialog();
        commentDetailDialog.commentJson = new Gson().toJson(comment);
        commentDetailDialog.announcementId = announcementId;
        commentDetailDialog.unitId = unitId;
        commentDetailDialog.listener = listener;
        return commentDetailDialog;
    }

    private void displayComment(Comment comment) {
        nameTXT.setText(comment.user.data.name);
        // Wraps the text in double quotes, so content hello shows as "hello".
        commentTXT.setText("\"" + comment.content + "\"");
        dateTXT.setText(comment.timePassed);

        // The placeholder avatar is shown both while the image loads and if loading fails.
        Picasso.with(getContext())
                .load(comment.user.data.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(commentCIV);
    }

    private void deleteComment() {
        ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance();
        confirmationDialog
                .setMessage("Delete this comment?")
                .setIconRes(R.drawable.icon_information)
                .setPositiveText(getString(R.string.account_confirm))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation closes before the request starts; the progress dialog
                        // shown next is not cancelable (last argument false).
                        confirmationDialog.dismiss();
                        // The result is not returned here; it reaches onResponse below, which
                        // subscribes to CommentDeleteApi.Result.
                        CommentDeleteApi api = new CommentDeleteApi(getContext());
                        api.setProgressDialog(ProgressDialog.show(getContext(), "", "Deleting comment...", false, false))
                                .setAuthToken(UserSession.getString("authorization"))
                                .putQuery("unit_id", unitId)
                                .putQuery("announcement_id", announcementId)
                                .putQuery("comment_id", comment.id)
                                .putQuery("include", "info, user")
                                .reload();
                    }
                })
                .setNegativeText("CANCEL")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmationDialog.dismiss();
                    }
                })
                .show(getChildFragmentManager());
    }

    private void showOptionsMenu(View anchorView) {
        PopupMenu popup = new PopupMenu(getActivity(), anchorView);
        popup.getMenuInflater().inflate(R.menu.comment_other_option, popup.getMenu());

        // PopupMenu.setGravity exists from API 23 (M) on; older versions keep the default
        // placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public void onCommentEdited(CommentEditDialog dialog, Comment comment) {
        this.comment = comment;
        displayComment(comment);
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_detail;
    }

    @Override
    public void onViewReady() {
        // Parsed again each time the view is created, so a recreated dialog shows the comment from
        // saved state.
        comment = new Gson().fromJson(commentJson, Comment.class);
        closeBTN.setOnClickListener(this);
        otherOptionBTN.setOnClickListener(this);
        displayComment(comment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop(). EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        // Full width, with height fitted to the content.
        setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.closeBTN:
                if (listener != null) {
                    listener.onCloseRequested(this);
                }
                break;
            case R.id.otherOptionBTN:
                showOptionsMenu(v);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, including ids not matched below, so the click always counts
        // as handled.
        switch (item.getItemId()) {
            case R.id.delete:
                deleteComment();
                break;
            case R.id.edit:
                // Shown as a child fragment with this dialog as its listener, so the update result
                // comes back to onCommentEdited.
                CommentEditDialog.newInstance(this, comment)
                        .show(getChildFragmentManager(), CommentEditDialog.TAG);
                break;
        }
        return true;
    }

    @Subscribe
    public void onResponse(CommentDeleteApi.Result result) {
        // status true gives a success toast and notifies the listener; false only shows the server
        // message as a failure toast and leaves the dialog open.
        CommentResponse response = result.parseAs(CommentResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            if (listener != null) {
                listener.onCommentDeleted(this);
            }
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    /**
     * In both paths the dialog never dismisses itself: closing and removing it after a delete are
     * left to the implementer, which receives the dialog instance.
     */
    public interface CommentDetailListener {
        void onCommentDeleted(CommentDetailDialog dialog);
        void onCloseRequested(CommentDetailDialog dialog);
    }

}
