/*
 * Holds final references to 24 views of the emotion card result screen. They are four numbered
 * groups of color swatch, color name, title and description, plus back, flag, image, save, share,
 * scroll, container and ad views. The subclass locates the views and hands them to the single
 * constructor, which assigns each field exactly once; nothing here reads or changes the views.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEmotionCardResultBinding extends ViewDataBinding {
  /**
   * adLayout and share are both LinearLayouts, and back, flag, image and save are all ImageViews,
   * so their constructor positions matter as much as the numbered runs.
   */
  public final LinearLayout adLayout;

  public final ImageView back;

  /**
   * colorN holds the ImageView with id color_N, and colorNameN the TextView with id
   * color_name_N, as the subclass wires them.
   */
  public final ImageView color1;

  public final ImageView color2;

  public final ImageView color3;

  public final ImageView color4;

  public final TextView colorName1;

  public final TextView colorName2;

  public final TextView colorName3;

  public final TextView colorName4;

  public final ConstraintLayout consLayout;

  public final TextView desc1;

  public final TextView desc2;

  public final TextView desc3;

  public final TextView desc4;

  public final ImageView flag;

  public final ImageView image;

  public final ImageView save;

  public final ScrollView scroll;

  public final LinearLayout share;

  public final TextView title1;

  public final TextView title2;

  public final TextView title3;

  public final TextView title4;

  /**
   * Same-typed parameters come in runs: color1 to 4, colorName1 to 4, desc1 to 4 and title1
   * to 4. Swapping two compiles but binds the wrong view, so the subclass call must change with
   * this order.
   */
  public ActivityEmotionCardResultBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView back, ImageView color1,
      ImageView color2, ImageView color3, ImageView color4, TextView colorName1,
      TextView colorName2, TextView colorName3, TextView colorName4, ConstraintLayout consLayout,
      TextView desc1, TextView desc2, TextView desc3, TextView desc4, ImageView flag,
      ImageView image, ImageView save, ScrollView scroll, LinearLayout share, TextView title1,
      TextView title2, TextView title3, TextView title4) {
    // The 0 means no observable fields are tracked, so these views change only when callers set
    // them directly.
    super(_bindingComponent, _root, 0);
    // The order of these assignments is free; only the parameter order ties each passed view to
    // its field.
    this.adLayout = adLayout;
    this.back = back;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.colorName1 = colorName1;
    this.colorName2 = colorName2;
    this.colorName3 = colorName3;
    this.colorName4 = colorName4;
    this.consLayout = consLayout;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.flag = flag;
    this.image = image;
    this.save = save;
    this.scroll = scroll;
    this.share = share;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }
}
