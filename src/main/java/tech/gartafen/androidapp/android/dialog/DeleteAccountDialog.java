/*
 * Shows a cancel/continue prompt about deleting the account; a click on either button finishes the
 * host activity, which takes the dialog with it.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class DeleteAccountDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = DeleteAccountDialog.class.getName().toString();

    @BindView(R.id.cancelBTN)
    TextView cancelBTN;
    @BindView(R.id.continueBTN)
    TextView continueBTN;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_account;
    }

    @Override
    public void onViewReady() {
        // Both buttons share the onClick below, which tells them apart by view id.
        cancelBTN.setOnClickListener(this);
        continueBTN.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, with height fitted to the content.
        setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Both buttons call finish() on getActivity(). No separate action is tied to continueBTN.
        switch (v.getId()) {
            case R.id.cancelBTN:
                getActivity().finish();
                break;
            case R.id.continueBTN:
                getActivity().finish();
                break;
        }
    }

    /**
     * Only delegates to super.onPause().
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
