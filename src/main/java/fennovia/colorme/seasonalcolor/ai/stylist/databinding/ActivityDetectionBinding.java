/*
 * Holds typed references to five views of one screen so callers reach them as fields instead of
 * looking them up by id. A subclass finds the views and passes them to the constructor, which
 * stores each one once.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDetectionBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final CardView aiDetection;

  public final ImageView back;

  public final ConstraintLayout rootLayout;

  public final CardView manualDetection;

  public ActivityDetectionBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, CardView aiDetection, ImageView back, ConstraintLayout rootLayout,
      CardView manualDetection) {
    // The 0 tells ViewDataBinding that this binding observes no fields, so no change listeners are
    // registered and the views change only when callers set them.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.aiDetection = aiDetection;
    this.back = back;
    this.rootLayout = rootLayout;
    this.manualDetection = manualDetection;
  }
}
