/*
 * Dialog that posts a comment on one announcement and reports success to a listener. onViewReady
 * fills in the session user's name and avatar. Post builds a CommentCreateApi request carrying the
 * auth token, device id, unit id, announcement id and the typed text, and shows a progress dialog.
 * Replies arrive as CommentCreateApi.Result events, which reach onResponse only between onStart
 * and onStop. Success shows a toast and calls the listener; failure shows the response's message.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.api.announcements.comments.CommentCreateApi;
import tech.gartafen.androidapp.model.response.comments.CommentResponse;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class CommentCreateDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = CommentCreateDialog.class.getName().toString();
    @BindView(R.id.postBTN) TextView postBTN;
    @BindView(R.id.nameTXT) TextView nameTXT;
    @BindView(R.id.commentCIV) ImageView commentCIV;
    @BindView(R.id.commentET) EditText commentET;
    @BindView(R.id.root) TextInputLayout root;
    @BindView(R.id.closeBTN)View closeBTN;

    /**
     * Called only on a successful response. onResponse never calls dismiss(), so the dialog stays
     * open after success unless the listener closes it.
     */
    public CommentCreatedListener listener;
    /**
     * Stays 0 unless newInstance sets it; it is sent as the announcement_id query value.
     */
    int announcementId;

    public static CommentCreateDialog newInstance(CommentCreatedListener listener,
                                        int announcementId) {
        CommentCreateDialog dialog = new CommentCreateDialog();
        dialog.listener = listener;
        dialog.announcementId = announcementId;
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_create;
    }

    @Override
    public void onViewReady() {
        postBTN.setOnClickListener(this);
        closeBTN.setOnClickListener(this);


        setupUserInfo(UserSession.getUserItem());
    }

    private void setupUserInfo(User user){
        nameTXT.setText(user.name);
        root.setHintAnimationEnabled(false);

        // The avatar placeholder shows while the image loads and also when loading fails.
        Picasso.with(getContext()).load(user.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(commentCIV);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration is undone in onStop(). Keep the two paired so results are handled only
        // while registered.
        EventBus.getDefault().register(this);
        // Full width, with the height fitting the content.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void postComment(){
        CommentCreateApi commentCreateApi = new CommentCreateApi(getContext());
        // The user cannot cancel this progress dialog; it is handed to the API object through
        // setProgressDialog.
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Loading...", false, false);
        commentCreateApi.setProgressDialog(progressDialog);
        // The device id and unit_id come from the host activity cast to BaseActivity, so the
        // dialog must be shown from a BaseActivity or this cast throws.
        commentCreateApi
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((BaseActivity) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", ((BaseActivity) getContext()).getUnitId())
                .putQuery("announcement_id", announcementId)
                .putQuery("content",commentET.getText().toString())
                .reload();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBTN:
                dismiss();
                break;
            case R.id.postBTN:
                postComment();
                break;
        }
    }

    public interface CommentCreatedListener {
        void onCommentCreated(CommentCreateDialog dialog);
    }

    @Subscribe
    public void onResponse(CommentCreateApi.Result result){
        // Every CommentCreateApi.Result posted while registered arrives here, and its body is
        // parsed as CommentResponse.
        CommentResponse response=result.parseAs(CommentResponse.class);
        // status picks the toast type; both branches show the message from the response.
        if (response.status){
            ToastHelper.show(getActivity(),response.message, ToastHelper.ToastType.SUCCESS);
            if (listener != null) listener.onCommentCreated(this);
        }else {
            ToastHelper.show(getActivity(),response.message, ToastHelper.ToastType.FAILED);
        }
    }
}
