/*
 * Describes the fourth tutorial page to BaseFragment: newInstance makes a plain instance with no
 * arguments, getLayoutId returns its layout, and initViews adds no setup.
 */
package tech.gartafen.androidapp.android.fragment.tutorial;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class Tutorial4Fragment extends BaseFragment {

    public static final String TAG = Tutorial4Fragment.class.getName().toString();

    public static Tutorial4Fragment newInstance() {
        Tutorial4Fragment fragment = new Tutorial4Fragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial_4;
    }

    @Override
    public void initViews() {

    }
}
