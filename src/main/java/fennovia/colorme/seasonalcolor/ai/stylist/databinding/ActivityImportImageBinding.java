/*
 * Holds twelve typed view references for the image import screen. A subclass constructor fills
 * them once, and the final fields are never reassigned afterwards.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImportImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView cameraLabel;

  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final CardView galleryCard;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView galleryLabel;

  @NonNull
  public final FrameLayout hairOverlay;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView titleLabel;

  /**
   * The parameters include four ImageViews, four TextViews and two CardViews. The compiler only
   * catches type mismatches, so swapping two arguments of the same type would wire the wrong
   * views.
   */
  public ActivityImportImageBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView backView, TextView cameraLabel, CardView cameraCard,
      CardView galleryCard, ImageView closeButton, TextView galleryLabel, FrameLayout hairOverlay,
      ImageView image, TextView nextLabel, ImageView previewImage, TextView titleLabel) {
    // Passing 0 registers no observable fields, so this class adds nothing that marks the binding
    // dirty.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.backView = backView;
    this.cameraLabel = cameraLabel;
    this.cameraCard = cameraCard;
    this.galleryCard = galleryCard;
    this.closeButton = closeButton;
    this.galleryLabel = galleryLabel;
    this.hairOverlay = hairOverlay;
    this.image = image;
    this.nextLabel = nextLabel;
    this.previewImage = previewImage;
    this.titleLabel = titleLabel;
  }
}
