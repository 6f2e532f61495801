/*
 * Exposes six views of a color test screen as public final fields, each set once by the
 * constructor from views its subclass takes out of the inflated layout.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityColorTestBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final ImageView backView;

  public final RecyclerView colors;

  public final ImageView confirmButton;

  public final ImageView image;

  public final TextView title;

  public ActivityColorTestBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView backView, RecyclerView colors, ImageView confirmButton,
      ImageView image, TextView title) {
    // Zero observable fields are registered, so nothing here reacts to data changes.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.backView = backView;
    this.colors = colors;
    this.confirmButton = confirmButton;
    this.image = image;
    this.title = title;
  }
}
