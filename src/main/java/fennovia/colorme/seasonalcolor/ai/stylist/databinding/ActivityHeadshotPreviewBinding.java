/*
 * Declares the typed view fields for the headshot preview screen. A subclass finds the views and
 * passes them to the constructor, which stores each one once in a final field.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHeadshotPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout useLayout;

  @NonNull
  public final TextView useThisTemplate;

  public ActivityHeadshotPreviewBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView backView, ImageView image, LinearLayout useLayout,
      TextView useThisTemplate) {
    // The zero registers no observable fields. Because two parameters are ImageViews, swapping
    // backView and image in a caller would compile but store the wrong views.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.backView = backView;
    this.image = image;
    this.useLayout = useLayout;
    this.useThisTemplate = useThisTemplate;
  }
}
