/*
 * Holds eleven views of the result screen as final fields: an ad area, back, home, save, delete
 * and share controls, title and flag text, and the original and edited images with a drag handle.
 * A subclass finds the views and passes them to the constructor, which assigns each one once.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityResultBinding extends ViewDataBinding {

  public final LinearLayout adLayout;

  public final ImageView backView;

  public final ImageView deleteButton;

  public final ImageView dragHandle;

  public final ImageView editedImageView;

  public final TextView flag;

  public final ImageView homeButton;

  public final ImageView originalImageView;

  public final ImageView saveButton;

  /**
   * This is a LinearLayout, while the other button fields are ImageViews.
   */
  public final LinearLayout shareButton;

  public final TextView title;

  public ActivityResultBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView backView, ImageView deleteButton, ImageView dragHandle,
      ImageView editedImageView, TextView flag, ImageView homeButton, ImageView originalImageView,
      ImageView saveButton, LinearLayout shareButton, TextView title) {
    // The 0 means no local fields are observed.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.backView = backView;
    this.deleteButton = deleteButton;
    this.dragHandle = dragHandle;
    this.editedImageView = editedImageView;
    this.flag = flag;
    this.homeButton = homeButton;
    this.originalImageView = originalImageView;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.title = title;
  }
}
