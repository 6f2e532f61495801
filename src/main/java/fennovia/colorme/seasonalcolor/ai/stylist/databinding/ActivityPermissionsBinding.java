/*
 * Holds the permission screen's back button, camera row, and camera and storage toggle images as
 * final fields, set once by the constructor from views a subclass has found.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPermissionsBinding extends ViewDataBinding {

  public final ImageView backView;

  public final LinearLayout cameraLayout;

  public final ImageView cameraToggle;

  public final ImageView storageToggle;

  public ActivityPermissionsBinding(Object _bindingComponent, View _root,
      ImageView backView, LinearLayout cameraLayout, ImageView cameraToggle,
      ImageView storageToggle) {
    // The 0 is the count of observed local fields, which is none here.
    super(_bindingComponent, _root, 0);
    this.backView = backView;
    this.cameraLayout = cameraLayout;
    this.cameraToggle = cameraToggle;
    this.storageToggle = storageToggle;
  }
}
