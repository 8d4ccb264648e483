package tech.gartafen.androidapp.vendor.android.base.dialog;

import a.a_2;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.i;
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
public class BaseDialogFragment extends h {

    private Unbinder mUnbinder;
    private Context mContext;
    /*
    ------------------------------------------------------------------------------------------------------------
            LAYOUT BINDING
    ------------------------------------------------------------------------------------------------------------
     */

    private void unbindViews() {
        // Unbind all views
        mUnbinder.a();
    }

    // Bind views into the ViewHolder
    private void bindViews(View view) {
        // Kept for unbindViews, which runs from g(); mUnbinder stays null until a view has been
        // bound here.
        mUnbinder = ButterKnife.a(this, view);
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            FRAGMENT ATTACHMENT
    ------------------------------------------------------------------------------------------------------------
     */

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate layout
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bind to views
        bindViews(view);
        // Init context
        mContext = k();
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
    public void a(int requestCode, String[] permissions,
                  int[] grantResults) {
        // Super call
        super.a(requestCode, permissions, grantResults);
        // Send to all children fragments
        List<i> fragmentList = n().d();
        // The child list can be null. Each child gets the same request code and arrays, after this
        // fragment's own super call.
        if (fragmentList != null) {
            for (i fragment : fragmentList) {
                fragment.a(requestCode, permissions, grantResults);
            }
        }
    }

    /* Fragment created callback */
    @Override
    public void a(Bundle savedInstanceState) {
        // Super runs before a_2.b here, while e() calls a_2.a before its super. Keep this pairing
        // when reordering.
        super.a(savedInstanceState);
        // Restore saved states
        a_2.b(this, savedInstanceState);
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
        Dialog dialog = b();
        if(dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // Get the fragment's parent activity
    public BaseActivity getBaseActivity() {
        // j() is overridden below to return mContext. This cast therefore needs the view to have
        // been built, and that context must be a BaseActivity, or it throws ClassCastException.
        return ((BaseActivity) j());
    }

    // Set content size
    public void setDialogSize(int width, int height) {
        Dialog dialog = b();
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
    public Dialog c(Bundle savedInstanceState) {
        Dialog dialog = super.c(savedInstanceState);
        // Window features must be requested before any content is added to the window, so this has
        // to stay directly after super.c and before returning.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Saves with a_2.a before super, the reverse order of the restore in a(Bundle).
     */
    @Override
    public void e(Bundle outState) {
        // Handle saving states
        a_2.a(this, outState);
        // Super call
        super.e(outState);
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            LIFECYCLE
    ------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void g() {
        // Unbind views in the view holder
        unbindViews();
        // Callback on view destroy
        super.g();
    }

    @Override
    public Context j() {
        // Returns the context captured while the view was built; null before that.
        return mContext;
    }
}
