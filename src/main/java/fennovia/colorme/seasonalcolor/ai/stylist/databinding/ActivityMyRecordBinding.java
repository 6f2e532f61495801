/*
 * Holds four views of a record screen (an ad area, a back button, a tab strip and a page pager) as
 * final fields, set once by the constructor from views a subclass supplies.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyRecordBinding extends ViewDataBinding {

  public final LinearLayout adLayout;

  public final ImageView backView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public ActivityMyRecordBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, ImageView backView, TabLayout tabLayout, ViewPager2 viewPager) {
    // The 0 tells the base class that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.backView = backView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
