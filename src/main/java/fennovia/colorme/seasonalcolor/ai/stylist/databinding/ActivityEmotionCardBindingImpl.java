/*
 * Wires the emotion card screen from its inflated root. Twenty-two ids map to slots 1 to 22, and
 * mapBindings fills a 23-entry array. The private constructor casts chosen slots into the parent's
 * fields: numbered title, description and color TextViews, a RecyclerView, the generate TextView,
 * the back ImageView and the ad container. Construction then tags the root, sets the dirty flag
 * and requests a rebind; executeBindings only resets the flag.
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

public class ActivityEmotionCardBindingImpl extends ActivityEmotionCardBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Slot numbers follow the order of entries; title_1 is 6, desc_1 is 7 and color_1 is 8, and
    // the pattern repeats in steps of three up to color_4 at 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll, 1);
    sViewsWithIds.put(R.id.ad_layout, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.top, 4);
    sViewsWithIds.put(R.id.back, 5);
    sViewsWithIds.put(R.id.title_1, 6);
    sViewsWithIds.put(R.id.desc_1, 7);
    sViewsWithIds.put(R.id.color_1, 8);
    sViewsWithIds.put(R.id.title_2, 9);
    sViewsWithIds.put(R.id.desc_2, 10);
    sViewsWithIds.put(R.id.color_2, 11);
    sViewsWithIds.put(R.id.title_3, 12);
    sViewsWithIds.put(R.id.desc_3, 13);
    sViewsWithIds.put(R.id.color_3, 14);
    sViewsWithIds.put(R.id.title_4, 15);
    sViewsWithIds.put(R.id.desc_4, 16);
    sViewsWithIds.put(R.id.color_4, 17);
    sViewsWithIds.put(R.id.card1, 18);
    sViewsWithIds.put(R.id.mainContainer, 19);
    sViewsWithIds.put(R.id.emotion_therapy, 20);
    sViewsWithIds.put(R.id.card, 21);
    sViewsWithIds.put(R.id.generate, 22);
  }

  public ActivityEmotionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  // bindings holds the layout's views at the indices given in sViewsWithIds, root at 0
  private ActivityEmotionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's parameter order, not slot order. After ad_layout (2)
    // and back (5) come color_1 to color_4 (8, 11, 14, 17), then desc_1 to desc_4 (7, 10, 13, 16).
    // A swapped index among these TextViews compiles but binds the wrong view.
    super(bindingComponent, root, (LinearLayout) bindings[2], (ImageView) bindings[5],
        (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[14],
        (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[10],
        (TextView) bindings[13], (TextView) bindings[16], (RecyclerView) bindings[20],
        (TextView) bindings[22], (TextView) bindings[6], (TextView) bindings[9],
        (TextView) bindings[12], (TextView) bindings[15]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on its root view, after the root's own tag was cleared on the line
    // above.
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 1L;
    }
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
