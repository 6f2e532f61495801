/*
 * Holds the photo guide screen's back button, continue control and three images as final fields,
 * assigned once by the constructor in parameter order.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoGuideBinding extends ViewDataBinding {

  public final ImageView backView;

  public final TextView continueButton;

  public final ImageView img1;

  public final ImageView img2;

  public final ImageView img3;

  public ActivityPhotoGuideBinding(Object _bindingComponent, View _root,
      ImageView backView, TextView continueButton, ImageView img1, ImageView img2,
      ImageView img3) {
    // No local fields are observed, so the base class keeps no listeners for variables.
    super(_bindingComponent, _root, 0);
    this.backView = backView;
    this.continueButton = continueButton;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
  }
}
