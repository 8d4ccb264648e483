/*
 * Connects ImagePickerDialog's ten view fields to the views with matching ids inside a root view,
 * and clears them on unbind. Only the crop view and the title are looked up with a type check; the
 * remaining eight are plain Views.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;

import tech.gartafen.androidapp.R;

public class ImagePickerDialog_ViewBinding implements Unbinder {
  private ImagePickerDialog target;

  /**
   * A missing id makes ButterKnife throw, naming the field in the quoted description; a wrong type
   * for cropImageView or titleTXT fails the same way.
   */
  public ImagePickerDialog_ViewBinding(ImagePickerDialog target, View source) {
    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    // findRequiredView makes no type check, matching the plain View type these fields are declared
    // with.
    target.cameraBTN = Utils.findRequiredView(source, R.id.cameraBTN, "field 'cameraBTN'");
    target.galleryBTN = Utils.findRequiredView(source, R.id.galleryBTN, "field 'galleryBTN'");
    target.rotateLeftBTN = Utils.findRequiredView(source, R.id.rotateLeftBTN, "field 'rotateLeftBTN'");
    target.rotateRightBTN = Utils.findRequiredView(source, R.id.rotateRightBTN, "field 'rotateRightBTN'");
    target.pickerBTN = Utils.findRequiredView(source, R.id.pickerBTN, "field 'pickerBTN'");
    target.cancelBTN = Utils.findRequiredView(source, R.id.cancelBTN, "field 'cancelBTN'");
    target.imageCON = Utils.findRequiredView(source, R.id.imageCON, "field 'imageCON'");
    target.placeHolderIV = Utils.findRequiredView(source, R.id.placeHolderIV, "field 'placeHolderIV'");
    target.titleTXT = Utils.findRequiredViewAsType(source, R.id.titleTXT, "field 'titleTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.cameraBTN = null;
    target.galleryBTN = null;
    target.rotateLeftBTN = null;
    target.rotateRightBTN = null;
    target.pickerBTN = null;
    target.cancelBTN = null;
    target.imageCON = null;
    target.placeHolderIV = null;
    target.titleTXT = null;
  }
}
