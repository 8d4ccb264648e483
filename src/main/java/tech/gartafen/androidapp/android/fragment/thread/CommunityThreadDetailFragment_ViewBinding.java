/*
 * Binds the nine view fields of CommunityThreadDetailFragment to views in the inflated layout, and
 * clears them again on unbind. The constructor lets the base binding run first and keeps the
 * fragment. It then looks up each view by id, checking the type of those the fragment declares
 * with a specific class. unbind nulls the same nine fields and then lets the base binding clear
 * its own.
 */
package tech.gartafen.androidapp.android.fragment.thread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class CommunityThreadDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CommunityThreadDetailFragment fragment;

    public CommunityThreadDetailFragment_ViewBinding(CommunityThreadDetailFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // Butter Knife's findRequired lookups throw if the id is missing from the layout or, for
        // the typed ones, if the view has the wrong class.
        fragment.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        fragment.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
        fragment.contentTXT = Utils.findRequiredViewAsType(source, R.id.contentTXT, "field 'contentTXT'", TextView.class);
        fragment.viewCommentBTN = Utils.findRequiredViewAsType(source, R.id.viewCommentBTN, "field 'viewCommentBTN'", TextView.class);
        fragment.authorTXT = Utils.findRequiredViewAsType(source, R.id.authorTXT, "field 'authorTXT'", TextView.class);
        // The refresh layout must be a MultiSwipeRefreshLayout in the layout file, because the
        // fragment calls setSwipeableChildren on it.
        fragment.announcementSRL = Utils.findRequiredViewAsType(source, R.id.announcementSRL, "field 'announcementSRL'", MultiSwipeRefreshLayout.class);
        // The two containers are looked up as plain Views, so their type is not checked.
        fragment.announcementCON = Utils.findRequiredView(source, R.id.announcementCON, "field 'announcementCON'");
        fragment.placeholderCON = Utils.findRequiredView(source, R.id.placeholderCON, "field 'placeholderCON'");
        fragment.commentRV = Utils.findRequiredViewAsType(source, R.id.commentRV, "field 'commentRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommunityThreadDetailFragment fragment = this.fragment;
        // A second unbind throws, because the first one has already cleared the stored fragment.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Nulling the fields drops the fragment's references to the views once they are unbound.
        fragment.nameTXT = null;
        fragment.imageIV = null;
        fragment.contentTXT = null;
        fragment.viewCommentBTN = null;
        fragment.authorTXT = null;
        fragment.announcementSRL = null;
        fragment.announcementCON = null;
        fragment.placeholderCON = null;
        fragment.commentRV = null;

        // The base class unbinds last, after this class's fields are cleared.
        super.unbind();
    }
}
