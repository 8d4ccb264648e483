/*
 * A DialogFragment showing an icon, a description and one action button, set up through chained
 * setters before show. Setters only store values; onCreateView inflates the layout, finds the
 * views and calls bindViews to copy the stored values in, so setters called after the view exists
 * do not update it. onCreateDialog removes the title bar and onStart sizes the window.
 */
package tech.gartafen.androidapp.vendor.api.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import tech.gartafen.androidapp.R;

public class ServerInfoDialog extends DialogFragment {

    public interface ActionListener {
        void onAction(DialogFragment dialog);
    }

    /**
     * Fragment tag used by show(manager), so the dialog can be found again under this name.
     */
    public static final String TAG = ServerInfoDialog.class.getName().toString();
    private String title;
    private String buttonText;
    private String description;
    private TextView buttonView;
    private TextView descriptionView;
    private ImageView iconView;

    /**
     * 0 means no icon, and bindViews then keeps the layout's own image.
     */
    private int iconRes;

    private ActionListener actionListener;
    public static ServerInfoDialog newInstance() {
        return new ServerInfoDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_server_info, container, false);

        this.iconView = (ImageView) root.findViewById(R.id.iconIV);
        this.descriptionView = (TextView) root.findViewById(R.id.descriptionTXT);
        this.buttonView = (TextView) root.findViewById(R.id.positiveBTN);

        // bindViews needs the three view fields assigned first.
        bindViews();

        return root;
    }

    public ServerInfoDialog setActionListener(ServerInfoDialog.ActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    public void bindViews() {
        if (this.iconRes != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        }

        if (this.description != null) {
            this.descriptionView.setText(description);
        }

        // A null buttonText leaves the button with empty text.
        if (this.buttonView != null) {
            this.buttonView.setText(buttonText);
        }

        // The click handler checks the field again, so clearing the listener after binding turns
        // the button into a no-op.
        if (actionListener != null) {
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The dialog is passed in so the listener can dismiss it.
                        actionListener.onAction(ServerInfoDialog.this);
                    }
                }
            });
        }
    }

    public ServerInfoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setSize(int width, int height) {
        // getDialog is null before the dialog is created, and then this does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, height);
            // Replaces the default window background with a transparent one, so only the inflated
            // layout draws.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, so it is done here, before
        // the framework attaches the view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public ServerInfoDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public ServerInfoDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ServerInfoDialog setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    /**
     * The dialog window exists by onStart, so setSize takes effect here.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Full width and height fitted to content.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
