/*
 * A full-screen dialog with a positive and a negative button. Clicks are passed to the
 * OnActionListener given to newInstance, and the dialog takes no action of its own.
 * negativeDisabled, also set in newInstance, decides in onViewReady whether the negative button
 * can be pressed. openPlayStore is public so callers can open this app's store listing, with a web
 * page as fallback.
 */
package tech.gartafen.androidapp.android.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class VersionControlDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.negativeBTN)
    View negativeBTN;

    @BindView(R.id.positiveBTN)
    View positiveBTN;

    /**
     * Read once in onViewReady; true leaves the negative button disabled.
     */
    boolean negativeDisabled;

    public static final String TAG = VersionControlDialog.class.getName().toString();

    /**
     * A plain field set only by newInstance; when it is null, both buttons do nothing.
     */
    private OnActionListener listener;

    /**
     * Passed as the request code to both startActivityForResult calls.
     */
    private final int requestCode = 800;

    public static VersionControlDialog newInstance(boolean negativeDisabled, OnActionListener listener) {

        VersionControlDialog versionControlDialog = new VersionControlDialog();

        versionControlDialog.negativeDisabled = negativeDisabled;
        versionControlDialog.listener = listener;

        return versionControlDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version_control;
    }

    @Override
    public void onViewReady() {

        negativeBTN.setOnClickListener(this);
        positiveBTN.setOnClickListener(this);

        // The enabled state is set in both branches, so the layout's default has no effect.
        if (!negativeDisabled) {
            negativeBTN.setEnabled(true);
        } else {
            negativeBTN.setEnabled(false);
        }
    }

    public void openPlayStore() {

        // The package name comes from the running app, so the listing is always this app's own.
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen from the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {

            startActivityForResult(goToMarket, requestCode);

        } catch (ActivityNotFoundException e) {

            // No Play Store app installed, fall back to the web listing
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())),
                    requestCode
            );
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        setFullScreen();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.negativeBTN:
                if (listener != null) {
                    // Passing the dialog lets the listener dismiss it or call openPlayStore.
                    listener.onNegative(VersionControlDialog.this);
                }
                break;
            case R.id.positiveBTN:
                if (listener != null) {
                    listener.onPositive(VersionControlDialog.this);
                }
                break;
        }
    }

    public interface OnActionListener {

        void onNegative(VersionControlDialog dialog);

        void onPositive(VersionControlDialog dialog);
    }
}
