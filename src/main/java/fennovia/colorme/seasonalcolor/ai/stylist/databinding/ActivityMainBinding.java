/*
 * Declares eight typed view references for the main screen: a FrameLayout, four TextViews, a
 * ConstraintLayout, an ImageView and a RelativeLayout. The constructor stores each one once in a
 * final field.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityContainer;

  @NonNull
  public final TextView colorTab;

  @NonNull
  public final TextView wardrobeTab;

  @NonNull
  public final TextView fashionTab;

  @NonNull
  public final ConstraintLayout redDotLayout;

  @NonNull
  public final TextView profileTab;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final RelativeLayout navLayout;

  public ActivityMainBinding(Object _bindingComponent, View _root,
      FrameLayout activityContainer, TextView colorTab, TextView wardrobeTab, TextView fashionTab,
      ConstraintLayout redDotLayout, TextView profileTab, ImageView redDot,
      RelativeLayout navLayout) {
    // Zero observable fields are registered. colorTab, wardrobeTab and fashionTab are adjacent
    // TextView parameters, and profileTab follows redDotLayout, so reordering them compiles
    // silently but binds the wrong views.
    super(_bindingComponent, _root, 0);
    this.activityContainer = activityContainer;
    this.colorTab = colorTab;
    this.wardrobeTab = wardrobeTab;
    this.fashionTab = fashionTab;
    this.redDotLayout = redDotLayout;
    this.profileTab = profileTab;
    this.redDot = redDot;
    this.navLayout = navLayout;
  }
}
