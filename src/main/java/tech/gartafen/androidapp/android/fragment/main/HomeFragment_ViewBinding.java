/*
 * Connects a fragment's view fields to the views inside a given root view, so that the fragment
 * can use them, and later disconnects them. The constructor first lets the base binding run with
 * the same target and source. It then looks up each field's view by its resource id and stores it
 * on the fragment. unbind() reverses this. It clears its own reference and nulls every field it
 * set before calling the base unbind. It can run only once per binding, because a second call
 * finds the reference already cleared and throws.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until the first unbind(). unbind() uses null here to tell that
     * the bindings were already cleared.
     */
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // The base binding must bind from the same source view before this class assigns its own
        // fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType finds the view and also casts it. It throws IllegalStateException
        // naming the field if the id is absent from source or the view is not of the given class,
        // so a layout change fails at bind time rather than later.
        target.announcementLV = Utils.findRequiredViewAsType(source, R.id.announcementLV, "field 'announcementLV'", ListView.class);
        target.viewAllBTN = Utils.findRequiredViewAsType(source, R.id.viewAllBTN, "field 'viewAllBTN'", TextView.class);
        // findRequiredView checks only that the view exists, so fields bound this way can hold any
        // View subclass.
        target.balanceCON = Utils.findRequiredView(source, R.id.balanceCON, "field 'balanceCON'");
        target.priceTXT = Utils.findRequiredViewAsType(source, R.id.priceTXT, "field 'priceTXT'", TextView.class);
        target.payBTN = Utils.findRequiredViewAsType(source, R.id.payBTN, "field 'payBTN'", TextView.class);
        target.dueDateTXT = Utils.findRequiredViewAsType(source, R.id.dueDateTXT, "field 'dueDateTXT'", TextView.class);
        target.unreadMessageTXT = Utils.findRequiredViewAsType(source, R.id.unreadMessageTXT, "field 'unreadMessageTXT'", TextView.class);
        target.registerVisitorBTN = Utils.findRequiredView(source, R.id.registerVisitorBTN, "field 'registerVisitorBTN'");
        target.facilitiesBTN = Utils.findRequiredView(source, R.id.facilitiesBTN, "field 'facilitiesBTN'");
        target.reportBTN = Utils.findRequiredView(source, R.id.reportBTN, "field 'reportBTN'");
        target.sosBTN = Utils.findRequiredView(source, R.id.sosBTN, "field 'sosBTN'");
        target.announcementPB = Utils.findRequiredView(source, R.id.announcementPB, "field 'announcementPB'");
        target.viewCON = Utils.findRequiredView(source, R.id.viewCON, "field 'viewCON'");
        target.homeSRL = Utils.findRequiredViewAsType(source, R.id.homeSRL, "field 'homeSRL'", MultiSwipeRefreshLayout.class);
        target.sosCounterCON = Utils.findRequiredViewAsType(source, R.id.sosCounterCON, "field 'sosCounterCON'", RippleBackground.class);
        target.sosCounterTXT = Utils.findRequiredViewAsType(source, R.id.sosCounterTXT, "field 'sosCounterTXT'", TextView.class);
        target.greetingsTXT = Utils.findRequiredViewAsType(source, R.id.greetingsTXT, "field 'greetingsTXT'", TextView.class);
        target.unreadMessageLV = Utils.findRequiredViewAsType(source, R.id.unreadMessageLV, "field 'unreadMessageLV'", ListView.class);
        target.unreadMessagePB = Utils.findRequiredView(source, R.id.unreadMessagePB, "field 'unreadMessagePB'");
        target.unreadMessageViewAllBTN = Utils.findRequiredView(source, R.id.unreadMessageViewAllBTN, "field 'unreadMessageViewAllBTN'");
        target.announcementPlaceholderCON = Utils.findRequiredView(source, R.id.announcementPlaceholderCON, "field 'announcementPlaceholderCON'");
        target.unreadMessageCon = Utils.findRequiredView(source, R.id.unreadMessageCon, "field 'unreadMessageCon'");
    }

    @Override
    public void unbind() {
        // Copying to a local lets the instance field be nulled before the fragment's fields are
        // cleared.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.announcementLV = null;
        target.viewAllBTN = null;
        target.balanceCON = null;
        target.priceTXT = null;
        target.payBTN = null;
        target.dueDateTXT = null;
        target.unreadMessageTXT = null;
        target.registerVisitorBTN = null;
        target.facilitiesBTN = null;
        target.reportBTN = null;
        target.sosBTN = null;
        target.announcementPB = null;
        target.viewCON = null;
        target.homeSRL = null;
        target.sosCounterCON = null;
        target.sosCounterTXT = null;
        target.greetingsTXT = null;
        target.unreadMessageLV = null;
        target.unreadMessagePB = null;
        target.unreadMessageViewAllBTN = null;
        target.announcementPlaceholderCON = null;
        target.unreadMessageCon = null;

        // The base unbind runs last, after this class's own fields are cleared, which is the
        // reverse of the constructor's order.
        super.unbind();
    }
}
