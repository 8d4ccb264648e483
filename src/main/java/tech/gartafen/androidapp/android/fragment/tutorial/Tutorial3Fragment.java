/*
 * Describes the third tutorial page to BaseFragment: newInstance makes a plain instance with no
 * arguments, getLayoutId returns its layout, and initViews adds no setup.
 */
package tech.gartafen.androidapp.android.fragment.tutorial;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class Tutorial3Fragment extends BaseFragment {

    public static final String TAG = Tutorial3Fragment.class.getName().toString();

    public static Tutorial3Fragment newInstance() {
        Tutorial3Fragment fragment = new Tutorial3Fragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial_3;
    }

    @Override
    public void initViews() {

    }
}
