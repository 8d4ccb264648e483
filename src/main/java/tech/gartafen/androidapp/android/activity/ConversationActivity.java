/*
 * Shows a single conversation on the shared default layout, with the back button enabled: every
 * fragment event adds the conversation fragment for the "reference_id" in the fragment bundle.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.conversation.ConversationFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class ConversationActivity extends ActivityNavigator {

    public static final String TAG = ConversationActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // eventStr is not checked, and a missing "reference_id" gives 0.
        showConversation(getFragmentBundle().getInt("reference_id"));
    }

    public void showConversation(int referenceId) {
        addFragment(ConversationFragment.newInstance(referenceId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    public void onActivityReady() {
        setBackButtonEnabled(true);
    }
}
