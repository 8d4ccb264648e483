/*
 * On any fragment event, adds a new TemplateFragment in the template layout; onActivityReady does
 * no setup.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.TemplateFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

public class TemplateActivity extends BaseActivity {

    public static final String TAG = TemplateActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String tag, String event) {
        showTemplate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template;
    }

    /**
     * Left empty because this class binds no views and sets no listeners.
     */
    @Override
    public void onActivityReady() {

    }

    public void showTemplate() {
        addFragment(TemplateFragment.newInstance());
    }
}
