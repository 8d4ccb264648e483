/*
 * Builds a two-button confirmation dialog through chained setters that return this. Each setter
 * only stores a value in a field. onViewReady then copies every value that was set into the bound
 * views, so the setters must run before the view is ready or their values are not shown. Any value
 * left unset keeps what the dialog_confirmation layout shows. onStart stretches the dialog to full
 * width with a content-sized height.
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

public class ConfirmationDialog extends BaseDialogFragment {

    /**
     * The fully qualified class name, used as the fragment tag by show(FragmentManager).
     */
    public static final String TAG = ConfirmationDialog.class.getName().toString();

    public static ConfirmationDialog newInstance() {
        return new ConfirmationDialog();
    }

    public ConfirmationDialog setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public void show(FragmentManager fragmentManager ) {
        show(fragmentManager, TAG);
    }

    /**
     * A listener left null is never attached, so that button has no click handler set by this
     * class.
     */
    private View.OnClickListener positiveListener, negativeListener;

    @BindView(R.id.descriptionTXT)
    TextView descriptionTXT;
    @BindView(R.id.positiveBTN) TextView positiveBTN;
    @BindView(R.id.negativeBTN) TextView negativeBTN;
    @BindView(R.id.iconIV)
    ImageView iconIV;

    /**
     * A null text keeps the layout's own text for that view.
     */
    String message, positiveText, negativeText;
    /**
     * Zero, the default int, means no icon was chosen, and the layout's image stays as it is.
     */
    int iconRes;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirmation;
    }

    @Override
    public void onViewReady() {
        // getContext() must be non-null here, which holds once the dialog is attached and its view
        // exists.
        if(iconRes != 0 )
            iconIV.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));

        if(message != null)
            descriptionTXT.setText(message);

        if( positiveText != null )
            positiveBTN.setText(positiveText);

        if( negativeText != null )
            negativeBTN.setText(negativeText);

        if( positiveListener != null )
            positiveBTN.setOnClickListener(positiveListener);

        if( negativeListener != null )
            negativeBTN.setOnClickListener(negativeListener);



    }

    public ConfirmationDialog setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public ConfirmationDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmationDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmationDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ConfirmationDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }
    
    @Override
    public void onStart() {
        super.onStart();

        // Width MATCH_PARENT and height WRAP_CONTENT are applied on every start, after
        // super.onStart().
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
