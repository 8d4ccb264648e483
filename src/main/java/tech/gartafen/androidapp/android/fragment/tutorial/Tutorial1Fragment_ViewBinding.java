/*
 * Binds Tutorial1Fragment's single image view and releases it. The constructor finds tutorial1IV
 * in the source view by id and fails if it is missing or not an ImageView. unbind nulls that
 * field.
 */
package tech.gartafen.androidapp.android.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class Tutorial1Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private Tutorial1Fragment target;

  public Tutorial1Fragment_ViewBinding(Tutorial1Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.tutorial1IV = Utils.findRequiredViewAsType(source, R.id.tutorial1IV, "field 'tutorial1IV'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tutorial1Fragment target = this.target;
    // The target is nulled before the field, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorial1IV = null;

    super.unbind();
  }
}
