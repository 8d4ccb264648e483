/*
 * A one-button information dialog configured by chained setters. The setters store a message, a
 * button text, an icon resource and a click listener. onViewReady copies each one that was set
 * into the bound views of dialog_info, so the setters must run before the view is ready. onStart
 * sizes the dialog to full width and wraps its height.
 */
package tech.gartafen.androidapp.android.dialog.defaultdialog;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class InfoDialog extends BaseDialogFragment {

    public static final String TAG = InfoDialog.class.getName().toString();

    public static InfoDialog newInstance() {
        return new InfoDialog();
    }

    public InfoDialog setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public void show(FragmentManager fragmentManager ) {
        show(fragmentManager, TAG);
    }

    /**
     * If this stays null, no listener is attached to the button here.
     */
    private View.OnClickListener positiveListener;

    @BindView(R.id.descriptionTXT)
    TextView descriptionTXT;
    @BindView(R.id.positiveBTN) TextView positiveBTN;
    @BindView(R.id.iconIV)
    ImageView iconIV;

    String message, positiveText;
    /**
     * Zero means no icon; the layout's own image is kept.
     */
    int iconRes;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_info;
    }

    @Override
    public void onViewReady() {
        // Needs an attached fragment, because getContext() supplies the context that resolves the
        // drawable.
        if(iconRes != 0 )
            iconIV.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));

        if(message != null)
            descriptionTXT.setText(message);

        if( positiveText != null )
            positiveBTN.setText(positiveText);

        if( positiveListener != null )
            positiveBTN.setOnClickListener(positiveListener);
    }

    public InfoDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public InfoDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public InfoDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Applied after super.onStart() each time the dialog starts.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
