/*
 * Holds the seasonal colour selection screen's views as eight final fields: a back button, a
 * confirm control, a photo, a seasonal label, and two season lists each with its own text. The
 * constructor assigns them once from views a subclass supplies.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySeasonalColorSelectionBinding extends ViewDataBinding {

  public final ImageView backView;

  public final TextView confirmButton;

  public final ImageView photo;

  public final RecyclerView season1RecyclerView;

  public final RecyclerView season2RecyclerView;

  public final TextView seasonText1;

  public final TextView seasonText2;

  public final TextView seasonalTxt;

  public ActivitySeasonalColorSelectionBinding(Object _bindingComponent, View _root,
      ImageView backView, TextView confirmButton, ImageView photo,
      RecyclerView season1RecyclerView, RecyclerView season2RecyclerView, TextView seasonText1,
      TextView seasonText2, TextView seasonalTxt) {
    // Zero: this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.backView = backView;
    this.confirmButton = confirmButton;
    this.photo = photo;
    this.season1RecyclerView = season1RecyclerView;
    this.season2RecyclerView = season2RecyclerView;
    this.seasonText1 = seasonText1;
    this.seasonText2 = seasonText2;
    this.seasonalTxt = seasonalTxt;
  }
}
