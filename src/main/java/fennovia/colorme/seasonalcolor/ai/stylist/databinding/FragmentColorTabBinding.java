/*
 * Holds the colour tab's view references and creates them from the fragment_color_tab layout.
 * inflate and bind go through DataBindingUtil, which builds the concrete subclass; that subclass
 * calls the protected constructor with the views in parameter order, and each view is kept in a
 * final field for the binding's life. The base ViewDataBinding observes no fields, so the binding
 * only holds references.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

/**
 * Views of the colour tab: the feature entries, the fifteen colour tests, settings, VIP and the ad
 * container.
 */
public abstract class FragmentColorTabBinding extends ViewDataBinding {
  public final LinearLayout adContainer;

  public final LinearLayout colorAnalysis;

  public final LinearLayout colorHealing;

  public final TextView aiExpert;

  public final TextView fashion;

  public final TextView gridColor;

  public final TextView aiHeadshot;

  public final TextView colorScience;

  public final ImageView settings;

  /**
   * The fifteen tests are separate fields with no array over them, so code that wires them must
   * name each one.
   */
  public final LinearLayout test1;

  public final LinearLayout test10;

  public final LinearLayout test11;

  public final LinearLayout test12;

  public final LinearLayout test13;

  public final LinearLayout test14;

  public final LinearLayout test15;

  public final LinearLayout test2;

  public final LinearLayout test3;

  public final LinearLayout test4;

  public final LinearLayout test5;

  public final LinearLayout test6;

  public final LinearLayout test7;

  public final LinearLayout test8;

  public final LinearLayout test9;

  public final ImageView vip;

  /**
   * Some parameter names differ from the field names: adLayout becomes adContainer, expert becomes
   * aiExpert, grid becomes gridColor, headshot becomes aiHeadshot and science becomes colorScience.
   * Views arrive by position; the tests come as test1, test10..test15, test2..test9.
   */
  protected FragmentColorTabBinding(Object _bindingComponent, View _root, LinearLayout adLayout,
      LinearLayout colorAnalysis, LinearLayout colorHealing, TextView expert, TextView fashion,
      TextView grid, TextView headshot, TextView science, ImageView settings, LinearLayout test1,
      LinearLayout test10, LinearLayout test11, LinearLayout test12, LinearLayout test13,
      LinearLayout test14, LinearLayout test15, LinearLayout test2, LinearLayout test3,
      LinearLayout test4, LinearLayout test5, LinearLayout test6, LinearLayout test7,
      LinearLayout test8, LinearLayout test9, ImageView vip) {
    // Zero observable fields, so no data change ever triggers a rebind of this tab.
    super(_bindingComponent, _root, 0);
    this.adContainer = adLayout;
    this.colorAnalysis = colorAnalysis;
    this.colorHealing = colorHealing;
    this.aiExpert = expert;
    this.fashion = fashion;
    this.gridColor = grid;
    this.aiHeadshot = headshot;
    this.colorScience = science;
    this.settings = settings;
    this.test1 = test1;
    this.test10 = test10;
    this.test11 = test11;
    this.test12 = test12;
    this.test13 = test13;
    this.test14 = test14;
    this.test15 = test15;
    this.test2 = test2;
    this.test3 = test3;
    this.test4 = test4;
    this.test5 = test5;
    this.test6 = test6;
    this.test7 = test7;
    this.test8 = test8;
    this.test9 = test9;
    this.vip = vip;
  }

  /**
   * Passes a null root with attachToRoot false. The returned view is therefore detached and gets
   * no layout params from a parent, and the caller must add it itself.
   */
  public static FragmentColorTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentColorTabBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, and the binding is made for that
    // added view. The layout id is read from the imported R class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_color_tab, root, attachToRoot);
  }

  /**
   * Returns the binding already attached to view, or makes one if the view's tag matches a known
   * layout. The view must be the root inflated from this layout.
   */
  public static FragmentColorTabBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
