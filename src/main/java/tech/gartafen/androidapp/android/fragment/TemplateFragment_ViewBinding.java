/*
 * Extends the base fragment binding with the one text view that TemplateFragment adds. Its
 * constructor binds the base fields first, then its own. unbind() clears its own field, then hands
 * off to the base class.
 */
package tech.gartafen.androidapp.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class TemplateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TemplateFragment target;

  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    // The base binding runs first, so the base fields are bound before the subclass field.
    super(target, source);

    this.target = target;

    target.textViewTxt = Utils.findRequiredViewAsType(source, R.id.textviewTxt, "field 'textViewTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTxt = null;

    // The base fields are cleared last, after this class has nulled its own field.
    super.unbind();
  }
}
