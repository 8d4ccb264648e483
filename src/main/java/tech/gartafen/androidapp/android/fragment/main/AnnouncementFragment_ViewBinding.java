/*
 * Butter Knife binding for AnnouncementFragment. The constructor finds each of its nine bound
 * views in the inflated layout and assigns them to the fragment's fields, and unbind sets them
 * back to null. Cleanup mirrors setup: the base binding runs first in the constructor and last in
 * unbind.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class AnnouncementFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AnnouncementFragment target;

    public AnnouncementFragment_ViewBinding(AnnouncementFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails with an exception when the layout lacks the ID, so the layout must
        // define every one.
        target.communitySRL = Utils.findRequiredViewAsType(source, R.id.communitySRL, "field 'communitySRL'", SwipeRefreshLayout.class);
        target.announcementEHLV = Utils.findRequiredViewAsType(source, R.id.announcementEHLV, "field 'announcementEHLV'", ExpandableHeightListView.class);
        target.announcementLBL = Utils.findRequiredViewAsType(source, R.id.announcementLBL, "field 'announcementLBL'", TextView.class);
        target.surveyLBL = Utils.findRequiredViewAsType(source, R.id.surveyLBL, "field 'surveyLBL'", TextView.class);
        target.surveyEHLV = Utils.findRequiredViewAsType(source, R.id.surveyEHLV, "field 'surveyEHLV'", ExpandableHeightListView.class);
        // The progress bars and placeholders are bound as plain View and need no cast. The lists,
        // labels and refresh layout are cast to their declared types.
        target.announcementPB = Utils.findRequiredView(source, R.id.announcementPB, "field 'announcementPB'");
        target.surveyPB = Utils.findRequiredView(source, R.id.surveyPB, "field 'surveyPB'");
        target.announcementPlaceholderCON = Utils.findRequiredView(source, R.id.announcementPlaceholderCON, "field 'announcementPlaceholderCON'");
        target.surveyPlaceholderCON = Utils.findRequiredView(source, R.id.surveyPlaceholderCON, "field 'surveyPlaceholderCON'");
    }

    @Override
    public void unbind() {
        AnnouncementFragment target = this.target;
        // unbind may run only once; the nulled target makes a second call throw
        // IllegalStateException.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.communitySRL = null;
        target.announcementEHLV = null;
        target.announcementLBL = null;
        target.surveyLBL = null;
        target.surveyEHLV = null;
        target.announcementPB = null;
        target.surveyPB = null;
        target.announcementPlaceholderCON = null;
        target.surveyPlaceholderCON = null;
        super.unbind();
    }

}
