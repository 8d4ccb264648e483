/*
 * Shows a one-button notice after a complaint; pressing the button finishes the host activity and
 * dismisses the dialog.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class ComplaintSubmitDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = ComplaintSubmitDialog.class.getName().toString();

    @BindView(R.id.submitComplaintBTN)
    TextView submitComplaintBTN;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_complaint_submit;
    }

    @Override
    public void onViewReady() {
        submitComplaintBTN.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized to its content in both directions.
        setDialogSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitComplaintBTN:
                // The host activity is asked to finish before the dialog dismisses itself.
                getActivity().finish();
                dismiss();
                break;
        }
    }

}
