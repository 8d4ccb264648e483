/*
 * Binds the four view fields of CommentFragment to views in the inflated layout, and clears them
 * again on unbind. The constructor lets the base binding run first and keeps the fragment. It then
 * looks up each view by id. unbind nulls the same four fields and then lets the base binding clear
 * its own.
 */
package tech.gartafen.androidapp.android.fragment.thread;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class CommentFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CommentFragment fragment;

    public CommentFragment_ViewBinding(CommentFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // Butter Knife's findRequired lookups throw if the id is missing from the layout, so every
        // bound view must exist.
        fragment.commentSRL = Utils.findRequiredViewAsType(source, R.id.commentSRL, "field 'commentSRL'", SwipeRefreshLayout.class);
        fragment.commentRV = Utils.findRequiredViewAsType(source, R.id.commentRV, "field 'commentRV'", RecyclerView.class);
        fragment.addCommentBTN = Utils.findRequiredViewAsType(source, R.id.addCommentBTN, "field 'addCommentBTN'", TextView.class);
        fragment.commentPlaceholderCON = Utils.findRequiredView(source, R.id.commentPlaceholderCON, "field 'commentPlaceholderCON'");
    }

    @Override
    public void unbind() {
        CommentFragment fragment = this.fragment;
        // A second unbind throws, because the first one has already cleared the stored fragment.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.commentSRL = null;
        fragment.commentRV = null;
        fragment.addCommentBTN = null;
        fragment.commentPlaceholderCON = null;

        // The base class unbinds last, after this class's fields are cleared.
        super.unbind();
    }
}
