/*
 * Exposes six views of one screen as public final fields, each set once by the constructor from
 * views its subclass takes out of the inflated layout.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityClothTestBinding extends ViewDataBinding {
  public final ImageView backView;

  public final RecyclerView colors;

  public final FrameLayout hairOverlay;

  public final ImageView image;

  public final ImageView imageCloth;

  public final TextView title;

  public ActivityClothTestBinding(Object _bindingComponent, View _root,
      ImageView backView, RecyclerView colors, FrameLayout hairOverlay, ImageView image,
      ImageView imageCloth, TextView title) {
    // The final 0 tells the base class this binding watches no observable fields, so only the view
    // references below are stored.
    super(_bindingComponent, _root, 0);
    this.backView = backView;
    this.colors = colors;
    this.hairOverlay = hairOverlay;
    this.image = image;
    this.imageCloth = imageCloth;
    this.title = title;
  }
}
