/*
 * Builds the detection screen binding from an inflated root view. A static id-to-slot table drives
 * ViewDataBinding.mapBindings, which fills an array that the private constructor casts into the
 * parent's fields. The binding then tags the root, marks itself dirty and requests a rebind.
 * executeBindings later only clears that flag, because nothing is bound here.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class ActivityDetectionBindingImpl extends ActivityDetectionBinding {
  /**
   * Maps each view id to its slot in the bindings array; for example R.id.back is 2, so
   * bindings[2] becomes the back field.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.layout, 3);
    sViewsWithIds.put(R.id.ai_detection, 4);
    sViewsWithIds.put(R.id.manual_detection, 5);
    sViewsWithIds.put(R.id.ad_layout, 6);
  }

  public ActivityDetectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 7 is the array size: slot 0 for the root and slots 1 to 6 from the table above; it must
    // stay larger than the highest slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // bindings holds the layout's views at the indices given in sViewsWithIds, root at 0
  private ActivityDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[6], (CardView) bindings[4],
        (ImageView) bindings[2], (ConstraintLayout) bindings[0], (CardView) bindings[5]);
    this.rootLayout.setTag(null);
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
