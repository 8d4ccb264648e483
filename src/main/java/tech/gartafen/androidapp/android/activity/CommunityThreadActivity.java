/*
 * Shows one community thread's details under a header that can switch its title bar for a search
 * bar. Any fragment event adds the detail fragment for the base class's unit id and the
 * "announcement_id" from the fragment bundle. Titles show on one line as a scrolling marquee, and
 * the search back button brings the title bar back and hides the keyboard.
 */
package tech.gartafen.androidapp.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.thread.CommunityThreadDetailFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;

public class CommunityThreadActivity extends ActivityNavigator implements View.OnClickListener {

    public static final String TAG = CommunityThreadActivity.class.getName().toString();

    @BindView(R.id.mainIconIV)
    View mainIconIV;
    @BindView(R.id.mainTitleTXT)
    TextView mainTitleTXT;
    @BindView(R.id.mainTitleCon)
    View mainTitleCON;
    @BindView(R.id.searchBackBTN)
    ImageView searchBackBTN;
    @BindView(R.id.searchCON)
    View searchCON;

    public void showThreadDetail(int unitId, int announcementId) {
        addFragment(CommunityThreadDetailFragment.newInstance(unitId, announcementId));
    }

    @Override
    public void setTitleText(String text) {
        // A marquee only scrolls while its view is selected, so setSelected is needed along with
        // the single-line setting and MARQUEE.
        mainTitleTXT.setSelected(true);
        mainTitleTXT.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mainTitleTXT.setSingleLine(true);
        mainTitleTXT.setText(text);
    }

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // The unit id comes from the base class and the announcement id from the bundle; a missing
        // key gives 0.
        showThreadDetail(getUnitId(), getFragmentBundle().getInt("announcement_id"));
    }

    @Override
    public void onKeyboardChanged(boolean isOpen) {
        if(isOpen) {
            mainTitleCON.setVisibility(View.GONE);
            searchCON.setVisibility(View.VISIBLE);

        } else {
            mainTitleCON.setVisibility(View.VISIBLE);
            searchCON.setVisibility(View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_thread;
    }

    @Override
    public void onActivityReady() {
        mainIconIV.setOnClickListener(this);
        // Only these two views are registered with this listener here.
        searchBackBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mainIconIV: onBackPressed(); break;
            case R.id.searchBTN: onKeyboardChanged(true); break;
            case R.id.searchBackBTN: onKeyboardChanged(false); KeyboardUtils.hideKeyboard(this); break;

        }
    }

}
