/*
 * Shows the comment list under a header that switches between a title bar and a search bar. The
 * search button and the search back button both go through onKeyboardChanged, which shows exactly
 * one of the two containers, and the back button also hides the keyboard. The unit and
 * announcement ids are taken from the fragment bundle rather than from the base class.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.thread.CommentFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;

public class CommentActivity extends ActivityNavigator implements View.OnClickListener {

    public static final String TAG = CommentActivity.class.getName().toString();

    @BindView(R.id.mainIconIV)
    View mainIconIV;
    @BindView(R.id.searchBTN)
    ImageView searchBTN;
    @BindView(R.id.mainTitleTXT)
    TextView mainTitleTXT;
    @BindView(R.id.mainTitleCon)
    View mainTitleCON;
    @BindView(R.id.searchBackBTN)
    ImageView searchBackBTN;
    @BindView(R.id.searchCON)
    View searchCON;

    @Override
    public void setTitleText(String text) { mainTitleTXT.setText(text); }

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // Any event adds the comment fragment, whatever its strings.
        showComments();
    }

    @Override
    public void onKeyboardChanged(boolean isOpen) {
        // Open shows the search container and hides the title, and closed does the reverse, so
        // exactly one of the two is visible.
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
        return R.layout.activity_comment;
    }

    @Override
    public void onActivityReady() {
        mainIconIV.setOnClickListener(this);
        searchBTN.setOnClickListener(this);
        searchBackBTN.setOnClickListener(this);
        // The title is fixed here after the listeners are set; setTitleText writes straight to the
        // bound view.
        setTitleText("View Comments");
    }

    public void showComments() {
        addFragment(CommentFragment.newInstance());
    }

    @Override
    public int getUnitId()
    {
        // A missing key in the bundle gives 0.
        return getFragmentBundle().getInt("unit_id");
    }

    @Override
    public int getAnnouncementId()
    {
        return getFragmentBundle().getInt("announcement_id");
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
