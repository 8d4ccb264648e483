/*
 * A minimal fragment that inflates fragment_template and writes a fixed greeting into its one
 * bound text view when the base class calls initViews.
 */
package tech.gartafen.androidapp.android.fragment;

import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class TemplateFragment extends BaseFragment {

    public static final String TAG = TemplateFragment.class.getName().toString();

    public static TemplateFragment newInstance() {
        return new TemplateFragment();
    }
    @BindView(R.id.textviewTxt)
    TextView textViewTxt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    public void initViews() {

        // textViewTxt is filled by the binding before this runs; otherwise this call would fail.
        textViewTxt.setText("Hello lang");
    }
}
