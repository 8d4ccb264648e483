/*
 * ButterKnife binding for BaseFragment. The constructor looks up the five default views in the
 * inflated layout and assigns them to the fragment's fields. unbind clears those fields and
 * detaches from the fragment, and BaseFragment.onDestroyView triggers it through its Unbinder.
 */
package tech.gartafen.androidapp.vendor.android.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

/**
 * Binds BaseFragment's default views; each is optional, so layouts without them bind nulls.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // A missing id gives null, but a view of another type under that id throws.
    target.defaultRV = Utils.findOptionalViewAsType(source, R.id.defaultRV, "field 'defaultRV'", RecyclerView.class);
    target.defaultSRL = Utils.findOptionalViewAsType(source, R.id.defaultSRL, "field 'defaultSRL'", SwipeRefreshLayout.class);
    target.placeholderCON = source.findViewById(R.id.placeholderCON);
    target.placeholderIV = Utils.findOptionalViewAsType(source, R.id.placeholderIV, "field 'placeholderIV'", ImageView.class);
    target.placeholderTXT = Utils.findOptionalViewAsType(source, R.id.placeholderTXT, "field 'placeholderTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultRV = null;
    target.defaultSRL = null;
    target.placeholderCON = null;
    target.placeholderIV = null;
    target.placeholderTXT = null;
  }
}
