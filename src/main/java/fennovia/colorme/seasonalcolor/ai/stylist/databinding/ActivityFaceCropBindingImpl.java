/*
 * Builds the face crop screen binding. Twenty-three ids map to slots 1 to 23, and mapBindings
 * fills a 24-entry array from the inflated root. The private constructor casts 17 slots into the
 * parent's fields. Construction ends by tagging the root, setting the dirty flag and scheduling a
 * rebind whose only effect is to reset that flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.coordinatorlayout2.R;

public class ActivityFaceCropBindingImpl extends ActivityFaceCropBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Each season takes two adjacent slots, layout then colors: spring 14 and 15, summer 16 and
    // 17, autumn 18 and 19, winter 20 and 21.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView3, 1);
    sViewsWithIds.put(R.id.topbar, 2);
    sViewsWithIds.put(R.id.back_view, 3);
    sViewsWithIds.put(R.id.ad_layout, 4);
    sViewsWithIds.put(R.id.cardView2, 5);
    sViewsWithIds.put(R.id.image, 6);
    sViewsWithIds.put(R.id.color_type, 7);
    sViewsWithIds.put(R.id.mix, 8);
    sViewsWithIds.put(R.id.mix_text, 9);
    sViewsWithIds.put(R.id.mix_indicator, 10);
    sViewsWithIds.put(R.id.single, 11);
    sViewsWithIds.put(R.id.single_text, 12);
    sViewsWithIds.put(R.id.single_indicator, 13);
    sViewsWithIds.put(R.id.spring_layout, 14);
    sViewsWithIds.put(R.id.spring_colors, 15);
    sViewsWithIds.put(R.id.summer_layout, 16);
    sViewsWithIds.put(R.id.summer_colors, 17);
    sViewsWithIds.put(R.id.autumn_layout, 18);
    sViewsWithIds.put(R.id.autumn_colors, 19);
    sViewsWithIds.put(R.id.winter_layout, 20);
    sViewsWithIds.put(R.id.winter_colors, 21);
    sViewsWithIds.put(R.id.cardView3, 22);
    sViewsWithIds.put(R.id.next, 23);
  }

  public ActivityFaceCropBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 24 is one past next, the highest slot at 23, because slot 0 holds the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  // bindings holds the layout's views at the indices given in sViewsWithIds, root at 0
  private ActivityFaceCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken in the parent's parameter order, not slot order, so autumnColors comes first
    // from 19 and autumnLayout from 18. mix_indicator at 10 and single_indicator at 13 are cast to
    // plain View.
    super(bindingComponent, root, (LinearLayout) bindings[4], (RecyclerView) bindings[19],
        (LinearLayout) bindings[18], (ImageView) bindings[3], (ConstraintLayout) bindings[5],
        (ImageView) bindings[6], (View) bindings[10], (TextView) bindings[9],
        (TextView) bindings[23], (View) bindings[13], (TextView) bindings[12],
        (RecyclerView) bindings[15], (LinearLayout) bindings[14], (RecyclerView) bindings[17],
        (LinearLayout) bindings[16], (RecyclerView) bindings[21], (LinearLayout) bindings[20]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Until the scheduled pass calls executeBindings, mDirtyFlags stays 1 and hasPendingBindings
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
