/*
 * Builds the emotion card result binding. Thirty-one ids map to slots 1 to 31, and mapBindings
 * fills a 32-entry array from the inflated root. The private constructor casts 24 of those slots
 * into the parent's fields in parameter order. It then tags the root, marks itself dirty and
 * schedules a rebind, which only clears the flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class ActivityEmotionCardResultBindingImpl extends ActivityEmotionCardResultBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Begins with every bit set; the constructor overwrites it with 1, and executeBindings brings it
   * to 0.
   */
  public long mDirtyFlags = -1L;

  static {
    // Each numbered group takes five consecutive slots: layoutN, color_N, color_name_N, title_N
    // and desc_N. Group 2 therefore starts at 14, and desc_2 lands at 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_layout, 1);
    sViewsWithIds.put(R.id.top, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.flag, 4);
    sViewsWithIds.put(R.id.scroll, 5);
    sViewsWithIds.put(R.id.cons_layout, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.image, 8);
    sViewsWithIds.put(R.id.layout1, 9);
    sViewsWithIds.put(R.id.color_1, 10);
    sViewsWithIds.put(R.id.color_name_1, 11);
    sViewsWithIds.put(R.id.title_1, 12);
    sViewsWithIds.put(R.id.desc_1, 13);
    sViewsWithIds.put(R.id.layout2, 14);
    sViewsWithIds.put(R.id.color_2, 15);
    sViewsWithIds.put(R.id.color_name_2, 16);
    sViewsWithIds.put(R.id.title_2, 17);
    sViewsWithIds.put(R.id.desc_2, 18);
    sViewsWithIds.put(R.id.layout3, 19);
    sViewsWithIds.put(R.id.color_3, 20);
    sViewsWithIds.put(R.id.color_name_3, 21);
    sViewsWithIds.put(R.id.title_3, 22);
    sViewsWithIds.put(R.id.desc_3, 23);
    sViewsWithIds.put(R.id.layout4, 24);
    sViewsWithIds.put(R.id.color_4, 25);
    sViewsWithIds.put(R.id.color_name_4, 26);
    sViewsWithIds.put(R.id.title_4, 27);
    sViewsWithIds.put(R.id.desc_4, 28);
    sViewsWithIds.put(R.id.card, 29);
    sViewsWithIds.put(R.id.save, 30);
    sViewsWithIds.put(R.id.share, 31);
  }

  public ActivityEmotionCardResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 32 covers the root at 0 and share, the highest slot, at 31.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
  }

  // bindings holds the layout's views at the indices given in sViewsWithIds, root at 0
  private ActivityEmotionCardResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Color swatches are read from slots 10, 15, 20 and 25, five apart. Color names come from 11,
    // 16, 21 and 26, descriptions from 13, 18, 23 and 28, and titles from 12, 17, 22 and 27. For
    // example, color2 comes from bindings[15], which the table assigns to color_2.
    super(bindingComponent, root, (LinearLayout) bindings[1], (ImageView) bindings[3],
        (ImageView) bindings[10], (ImageView) bindings[15], (ImageView) bindings[20],
        (ImageView) bindings[25], (TextView) bindings[11], (TextView) bindings[16],
        (TextView) bindings[21], (TextView) bindings[26], (ConstraintLayout) bindings[6],
        (TextView) bindings[13], (TextView) bindings[18], (TextView) bindings[23],
        (TextView) bindings[28], (ImageView) bindings[4], (ImageView) bindings[8],
        (ImageView) bindings[30], (ScrollView) bindings[5], (LinearLayout) bindings[31],
        (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[22],
        (TextView) bindings[27]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Until the scheduled pass runs executeBindings, the flag stays 1 and hasPendingBindings
    // returns true.
    requestRebind();
  }

  // Nothing to bind; only clears the dirty flags
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  // Pending while any dirty flag is set
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
