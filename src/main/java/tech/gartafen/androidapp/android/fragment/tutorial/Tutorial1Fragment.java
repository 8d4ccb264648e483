/*
 * Describes the first tutorial page to BaseFragment: getLayoutId returns its layout, tutorial1IV
 * is bound from that layout, and initViews adds no setup of its own.
 */
package tech.gartafen.androidapp.android.fragment.tutorial;

import android.widget.ImageView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class Tutorial1Fragment extends BaseFragment {

    /**
     * Fully qualified class name, usable as a tag when adding or finding this fragment.
     */
    public static final String TAG = Tutorial1Fragment.class.getName().toString();

    @BindView(R.id.tutorial1IV)
    ImageView tutorial1IV;


    public static Tutorial1Fragment newInstance() {
        Tutorial1Fragment fragment = new Tutorial1Fragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial_1;
    }

    @Override
    public void initViews() {

    }
}
