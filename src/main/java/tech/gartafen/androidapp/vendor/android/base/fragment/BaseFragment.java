/*
 * Template base fragment. onCreateView inflates the subclass's getLayoutId and binds its views
 * with ButterKnife, onViewCreated then hands over to initViews, and onDestroyView releases the
 * bindings. Icepick saves and restores @State fields across recreation. Subclasses override
 * getLayoutId and initViews and use the getters and placeholder helpers, which tolerate layouts
 * that lack those views.
 */
package tech.gartafen.androidapp.vendor.android.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import icepick.Icepick;

import tech.gartafen.androidapp.R;

/**
 * Base for fragments: inflates getLayoutId, binds views, then calls initViews. Layouts may hold
 * the default list views (defaultRV, defaultSRL) and placeholder (placeholderCON/IV/TXT).
 */
public class BaseFragment extends Fragment {

    /**
     * Package-private so that BaseFragment_ViewBinding, in the same package, can assign and clear
     * them; each stays null when the layout has no such view.
     */
    RecyclerView defaultRV;
    SwipeRefreshLayout defaultSRL;
    View placeholderCON;
    ImageView placeholderIV;
    TextView placeholderTXT;

    private Unbinder unbinder;

    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    // Runs once the views are bound
    public void initViews() {
    }

    /** Fields marked with @State come back when the system recreates the fragment, as in BaseDialogFragment. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the fields as soon as super.onCreate returns, so @State fields already hold
        // their saved values when a subclass's onCreate continues.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so initViews may use the bound fields, although optional ones may
        // still be null.
        initViews();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields when the view is destroyed while the fragment may live on; a
        // later onCreateView binds them again.
        unbinder.unbind();
        super.onDestroyView();
    }

    public RecyclerView getDefaultRecyclerView() {
        return defaultRV;
    }

    public SwipeRefreshLayout getDefaultSwipeRefreshLayout() {
        return defaultSRL;
    }

    public void showPlaceholder(int drawableRes, String text) {
        if (placeholderIV != null) placeholderIV.setImageResource(drawableRes);
        if (placeholderTXT != null) placeholderTXT.setText(text);
    }

    public void setPlaceholderVisible(boolean visible) {
        if (placeholderCON != null) placeholderCON.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void logDefault(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    public void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
