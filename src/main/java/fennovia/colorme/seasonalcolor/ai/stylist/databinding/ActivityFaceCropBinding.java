/*
 * Holds final references to 17 views of one screen. They are a LinearLayout and RecyclerView pair
 * for each of spring, summer, autumn and winter, two text and indicator pairs labelled mix and
 * single, and image, backView, next, cardView and adLayout. The subclass finds the views and
 * passes them to the constructor, which stores each one once.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFaceCropBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final RecyclerView autumnColors;

  public final LinearLayout autumnLayout;

  public final ImageView backView;

  public final ConstraintLayout cardView;

  public final ImageView image;

  /**
   * mixIndicator and singleIndicator are typed as plain View, so only View methods such as
   * setVisibility or setBackground are available without a cast.
   */
  public final View mixIndicator;

  public final TextView mixText;

  public final TextView next;

  public final View singleIndicator;

  public final TextView singleText;

  public final RecyclerView springColors;

  public final LinearLayout springLayout;

  public final RecyclerView summerColors;

  public final LinearLayout summerLayout;

  public final RecyclerView winterColors;

  public final LinearLayout winterLayout;

  /**
   * Same-typed parameters sit next to each other, such as the season RecyclerView and LinearLayout
   * pairs and the indicator Views. A swap in the subclass call compiles yet binds the wrong view.
   */
  public ActivityFaceCropBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, RecyclerView autumnColors, LinearLayout autumnLayout,
      ImageView backView, ConstraintLayout cardView, ImageView image, View mixIndicator,
      TextView mixText, TextView next, View singleIndicator, TextView singleText,
      RecyclerView springColors, LinearLayout springLayout, RecyclerView summerColors,
      LinearLayout summerLayout, RecyclerView winterColors, LinearLayout winterLayout) {
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.autumnColors = autumnColors;
    this.autumnLayout = autumnLayout;
    this.backView = backView;
    this.cardView = cardView;
    this.image = image;
    this.mixIndicator = mixIndicator;
    this.mixText = mixText;
    this.next = next;
    this.singleIndicator = singleIndicator;
    this.singleText = singleText;
    this.springColors = springColors;
    this.springLayout = springLayout;
    this.summerColors = summerColors;
    this.summerLayout = summerLayout;
    this.winterColors = winterColors;
    this.winterLayout = winterLayout;
  }
}
