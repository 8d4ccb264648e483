package tech.gartafen.androidapp.vendor.android.base.dialog;

import icepick.Icepick;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

/**
 * Base for dialog fragments. Subclasses override getLayoutId, onViewReady and onContentCreated,
 * and all three run in that order while the view is built below.
 */
public class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;
    private Context mContext;
    /*
    ------------------------------------------------------------------------------------------------------------
            LAYOUT BINDING
    ------------------------------------------------------------------------------------------------------------
     */

    private void unbindViews() {
        // Unbind all views
        mUnbinder.unbind();
    }

    // Bind views into the ViewHolder
    private void bindViews(View view) {
        // Kept for unbindViews, which runs from onDestroyView(); mUnbinder stays null until a view has been
        // bound here.
        mUnbinder = ButterKnife.bind(this, view);
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            FRAGMENT ATTACHMENT
    ------------------------------------------------------------------------------------------------------------
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate layout
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bind to views
        bindViews(view);
        // Init context
        mContext = getActivity();
        // On fragment view ready
        onViewReady();
        // On Layout created
        onContentCreated(savedInstanceState);

        // Both hooks have already run by now, so subclass setup sees bound fields, but the view is
        // not yet attached (inflate was called with attach false).
        return view;
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            LIFECYCLE
    ------------------------------------------------------------------------------------------------------------
     */

    // Track permission requests
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                  int[] grantResults) {
        // Super call
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Send to all children fragments
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        // The child list can be null. Each child gets the same request code and arrays, after this
        // fragment's own super call.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /* Fragment created callback */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Super runs before the restore here, while onSaveInstanceState saves before its super. Keep this pairing
        // when reordering.
        super.onCreate(savedInstanceState);
        // Restore saved states
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /* (1) Fragment system layout */
    public int getLayoutId() {
        // Default layout. Subclasses override this to inflate their own content.
        return R.layout.dialog_template;
    }

    /* (2) Layout ready callback */
    public void onViewReady() {
    }

    /* (3) Content layout ready callback */
    public void onContentCreated(Bundle savedInstanceState) {
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            UTILITY
    ------------------------------------------------------------------------------------------------------------
     */

    // Make the dialog fill the screen with a transparent background
    public void setFullScreen() {
        // A null dialog makes this a no-op, so it can be called before a dialog exists.
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // Get the fragment's parent activity
    public BaseActivity getBaseActivity() {
        // getContext() is overridden below to return mContext. This cast therefore needs the view to have
        // been built, and that context must be a BaseActivity, or it throws ClassCastException.
        return ((BaseActivity) getContext());
    }

    // Set content size
    public void setDialogSize(int width, int height) {
        Dialog dialog = getDialog();
        if(dialog != null) {
            // Width and height go straight to Window.setLayout, so they are pixels or the
            // MATCH_PARENT/WRAP_CONTENT constants. The background is made transparent as in
            // setFullScreen.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // Create the dialog without a title
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before any content is added to the window, so this has
        // to stay directly after super.onCreateDialog and before returning.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Saves with Icepick before super, the reverse order of the restore in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Handle saving states
        Icepick.saveInstanceState(this, outState);
        // Super call
        super.onSaveInstanceState(outState);
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            LIFECYCLE
    ------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onDestroyView() {
        // Unbind views in the view holder
        unbindViews();
        // Callback on view destroy
        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        // Returns the context captured while the view was built; null before that.
        return mContext;
    }
}
