/*
 * Connects the conversation fragment's four annotated fields to views in its layout and clears
 * them on unbind.
 */
package tech.gartafen.androidapp.android.fragment.conversation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ScrollView.ObservableRecyclerView;

public class ConversationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ConversationFragment target;

    /**
     * All lookups are required. The list, refresh layout and text field are also checked against
     * their declared types, so a missing or mistyped id fails at bind time.
     */
    public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.messageORV = Utils.findRequiredViewAsType(source, R.id.messageORV, "field 'messageORV'", ObservableRecyclerView.class);
        target.conversationSRL = Utils.findRequiredViewAsType(source, R.id.conversationSRL, "field 'conversationSRL'", SwipeRefreshLayout.class);
        target.messageET = Utils.findRequiredViewAsType(source, R.id.messageET, "field 'messageET'", EditText.class);
        target.sendBTN = Utils.findRequiredView(source, R.id.sendBTN, "field 'sendBTN'");
    }

    @Override
    public void unbind() {
        ConversationFragment target = this.target;
        // Guards against a second unbind, which would otherwise clear an already-released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment holds no views from a destroyed layout.
        target.messageORV = null;
        target.conversationSRL = null;
        target.messageET = null;
        target.sendBTN = null;

        super.unbind();
    }
}
