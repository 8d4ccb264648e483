/*
 * Full-screen dialog that pages through four tutorial fragments in a ViewPager and closes from
 * either of two buttons. onViewReady wires the buttons to this dialog and builds the pager.
 * onStart switches to full screen each time the dialog starts.
 */
package tech.gartafen.androidapp.android.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.adapter.FragmentListAdapter;
import tech.gartafen.androidapp.android.fragment.tutorial.Tutorial1Fragment;
import tech.gartafen.androidapp.android.fragment.tutorial.Tutorial2Fragment;
import tech.gartafen.androidapp.android.fragment.tutorial.Tutorial3Fragment;
import tech.gartafen.androidapp.android.fragment.tutorial.Tutorial4Fragment;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

/**
 * Description: Tutorial Dialog for the app
 */
public class AppTutorialDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = AppTutorialDialog.class.getName().toString();
    @BindView(R.id.continueBTN) TextView continueBTN;
    @BindView(R.id.neverShowBTN) TextView neverShowBTN;
    @BindView(R.id.tutorialVP) ViewPager tutorialVP;

    /**
     * Holds the four tutorial pages in the order they were added.
     */
    private FragmentListAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_tutorial;
    }

    @Override
    public void onViewReady() {
        continueBTN.setOnClickListener(this);
        neverShowBTN.setOnClickListener(this);

        setupTutorialPager();
    }

    @Override
    public void onStart() {
        super.onStart();
        setFullScreen();
    }

    private void setupTutorialPager(){
        // The child fragment manager nests the page fragments inside this dialog, so they follow
        // the dialog's lifecycle rather than the host activity's.
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(Tutorial1Fragment.newInstance());
        pagerAdapter.addFragment(Tutorial2Fragment.newInstance());
        pagerAdapter.addFragment(Tutorial3Fragment.newInstance());
        pagerAdapter.addFragment(Tutorial4Fragment.newInstance());

        // The 20 is in pixels, and a null drawable leaves the gap between pages empty.
        tutorialVP.setPageMargin(20);
        tutorialVP.setPageMarginDrawable(null);
        // All four pages are added before setAdapter, because addFragment does not notify the
        // pager of later additions.
        tutorialVP.setAdapter(pagerAdapter);
        tutorialVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to two pages on each side of the current one alive. With four pages, at most
        // one page falls outside that window: page 3 while page 0 is shown.
        tutorialVP.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueBTN:
                dismiss();
                break;
            case R.id.neverShowBTN:
                // Stores "first_open" as false before calling dismiss(); continueBTN calls dismiss() without
                // touching it.
                UserSession.putBoolean("first_open", false);
                dismiss();
                break;
        }
    }
}
