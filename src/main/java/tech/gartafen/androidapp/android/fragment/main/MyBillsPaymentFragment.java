/*
 * Shows two pages in a ViewPager, current bills at index 0 and payment history at index 1, with
 * two tab-like buttons above them. A button click, a swipe and the initial setup all go through
 * showCurrentBill or showPaymentHistory. Each of these marks one button selected, recolours both
 * buttons and moves the pager to the matching index. The index numbers in setupViewPager,
 * onPageSelected, setCurrentItem and onClick must stay in agreement. initViews stores the hosting
 * MainActivity, and onResume later needs it there to register this fragment for unit changes.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.adapter.FragmentListAdapter;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.fragment.billspayment.BillsPaymentHistoryFragment;
import tech.gartafen.androidapp.android.fragment.billspayment.CurrentBillsFragment;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class MyBillsPaymentFragment extends BaseFragment implements View.OnClickListener, MainActivity.UnitSelectionListener {

    /**
     * Class name used as a tag to identify this fragment.
     */
    public static final String TAG = MyBillsPaymentFragment.class.getName().toString();

    public static MyBillsPaymentFragment newInstance() {
        return new MyBillsPaymentFragment();
    }

    @BindView(R.id.utilityVP)
    ViewPager utilityVP;
    @BindView(R.id.paymentHistoryBTN)
    TextView paymentHistoryBTN;
    @BindView(R.id.currentBillBTN)
    TextView currentBillBTN;

    /**
     * Holds the two page fragments in the order they were added; that order fixes which page sits
     * at index 0 and which at 1.
     */
    private FragmentListAdapter pagerAdapter;

    private MainActivity activity;

    private void setupViewPager() {

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(CurrentBillsFragment.newInstance());
        pagerAdapter.addFragment(BillsPaymentHistoryFragment.newInstance());

        // The margin of 20 is in pixels, and the null drawable leaves that gap empty.
        utilityVP.setPageMargin(20);
        utilityVP.setPageMarginDrawable(null);

        utilityVP.setAdapter(pagerAdapter);
        // Keeps the buttons in step when the user swipes. Only positions 0 and 1 are handled,
        // which matches the two pages added above.
        utilityVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        showCurrentBill();
                        break;
                    case 1:
                        showPaymentHistory();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 2 keeps both pages alive while the other one is shown, so switching does not
        // recreate either page.
        utilityVP.setOffscreenPageLimit(2);

        // Sets the initial button state and selects page 0.
        showCurrentBill();
    }

    @Override
    public void onUnitSelected(Community community) {
        // Only the two family-member roles call returnHome; other roles change nothing here. A
        // null role throws, as any switch on a null String does.
        switch (community.role) {
            case "home_owner_family_member":
            case "tenant_family_member":
                activity.returnHome();
                break;
        }
    }

    /**
     * The selected button is drawn in text_gray and the other in white. If the page really
     * changes, onPageSelected calls this method again. The second posted setCurrentItem targets
     * the page already shown, and ViewPager fires no new selection for an unchanged item, so the
     * cycle stops.
     */
    public void showCurrentBill() {
        paymentHistoryBTN.setSelected(false);
        paymentHistoryBTN.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        currentBillBTN.setSelected(true);
        currentBillBTN.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        // Posting defers the page change until the pager's message queue runs, after pending
        // layout work.
        utilityVP.post(new Runnable() {
            @Override
            public void run() {
                utilityVP.setCurrentItem(0);
            }
        });
    }

    public void showPaymentHistory() {
        paymentHistoryBTN.setSelected(true);
        paymentHistoryBTN.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        currentBillBTN.setSelected(false);
        currentBillBTN.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        utilityVP.post(new Runnable() {
            @Override
            public void run() {
                utilityVP.setCurrentItem(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_bills_payment;
    }

    @Override
    public void initViews() {
        // The cast throws ClassCastException if the hosting context is not a MainActivity.
        activity = (MainActivity) getContext();
        activity.setTitleText(getString(R.string.title_main_my_utilities));
        activity.setSearchButtonVisible(false);
        activity.enableUnitSelector();
        // Must come before the click listeners are set, because showCurrentBill inside it uses
        // both buttons and the pager.
        setupViewPager();

        paymentHistoryBTN.setOnClickListener(this);
        currentBillBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.currentBillBTN:
                showCurrentBill();
                break;
            case R.id.paymentHistoryBTN:
                showPaymentHistory();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initViews having already set activity. It re-registers on every resume so that
        // unit changes reach this fragment while it is shown.
        activity.setUnitSelectionListener(this);
    }
}
