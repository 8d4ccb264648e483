/*
 * Wires the views of a WebViewDialog layout into the dialog's fields and later clears them. The
 * constructor looks up each view by id inside the source view and fills the matching field.
 * unbind() sets the same fields back to null and works only once per binding.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  public WebViewDialog_ViewBinding(WebViewDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted string names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleBarTxt = Utils.findRequiredViewAsType(source, R.id.titleBarTxt, "field 'titleBarTxt'", TextView.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.otherOptionBTN = Utils.findRequiredView(source, R.id.otherOptionBTN, "field 'otherOptionBTN'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.titleBarURLTxt = Utils.findRequiredViewAsType(source, R.id.titleBarURLTxt, "field 'titleBarURLTxt'", TextView.class);
    target.closeBTN = Utils.findRequiredView(source, R.id.closeBTN, "field 'closeBTN'");
  }

  @Override
  public void unbind() {
    WebViewDialog target = this.target;
    // The first call clears target, so a second call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleBarTxt = null;
    target.otherOptionBTN = null;
    target.progressBar = null;
    target.titleBarURLTxt = null;
    target.closeBTN = null;
  }
}
