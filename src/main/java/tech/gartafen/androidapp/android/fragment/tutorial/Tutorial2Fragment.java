/*
 * Describes the second tutorial page to BaseFragment: newInstance makes a plain instance with no
 * arguments, getLayoutId returns its layout, and initViews adds no setup.
 */
package tech.gartafen.androidapp.android.fragment.tutorial;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class Tutorial2Fragment extends BaseFragment {

    public static final String TAG = Tutorial2Fragment.class.getName().toString();

    public static Tutorial2Fragment newInstance() {
        Tutorial2Fragment fragment = new Tutorial2Fragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial_2;
    }

    @Override
    public void initViews() {

    }
}
