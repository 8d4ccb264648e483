/*
 * Asks the user to confirm logging out and, on confirmation, sends a logout request with the
 * stored authorization token and the host activity's FCM token. The result arrives as an EventBus
 * event while the dialog is between onStart and onStop. On success the session store is wiped
 * except for the first_open flag, the dialog closes, the landing screen opens and the host
 * activity finishes; on failure only a toast is shown and the dialog stays open.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.api.auth.LogoutApi;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class LogoutDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = LogoutDialog.class.getName().toString();
    @BindView(R.id.confirmBTN) TextView confirmBTN;
    @BindView(R.id.cancelBTN) TextView cancelBTN;

    /**
     * Takes no arguments, so the dialog needs no saved state to be rebuilt.
     */
    public static LogoutDialog newInstance(){
        return new LogoutDialog();
    }

    private void logout() {
        LogoutApi logoutApi = new LogoutApi(getContext());
        // The host context must be an ActivityNavigator for the FCM token cast to work; the
        // response returns as LogoutApi.Result to onResponse.
        logoutApi.setProgressDialog(ProgressDialog.show(getContext(), "", "Logging out...",false,false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((ActivityNavigator) getContext()).getFcmToken())
                .reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    public void onViewReady() {
        confirmBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a logout result posted while the dialog is stopped
        // does not reach it.
        EventBus.getDefault().register(this);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirmBTN:
                logout();
                break;
            case R.id.cancelBTN:
                dismiss();
                break;
        }
    }

    @Subscribe
    public void onResponse(LogoutApi.Result result){
        // The response is read only as a generic ApiResponse, using just its status and message.
        ApiResponse response = result.parseAs(ApiResponse.class);
        if(response.status){
            // Keep the "first_open" flag across the session wipe
            boolean firstTime = UserSession.getBooleanOr("first_open", true);
            UserSession.clearAll();
            UserSession.putBoolean("first_open", firstTime);
            dismiss();
            ((ActivityNavigator) getContext()).openLanding();
            ((ActivityNavigator) getContext()).finish();
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
        }else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }
}
