/*
 * Wires the detection result screen. The static table gives each of 44 ids a slot, and mapBindings
 * fills a 45-entry array from the inflated root. The private constructor casts slots from that
 * array into the parent's view fields in the parent's parameter order. After that the root is
 * tagged, the dirty flag is set and a rebind is requested. executeBindings only clears the flag,
 * so all content reaches the views through callers using the fields.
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

import androidx.coordinatorlayout2.R;

public class ActivityDetectionResultBindingImpl extends ActivityDetectionResultBinding {
  /**
   * Slots run from 1 to 44 with no gaps, so they fit an array of 45; a new entry needs the size
   * passed to mapBindings raised to stay above the highest slot.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor replaces it with 1 before requesting a rebind, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll, 1);
    sViewsWithIds.put(R.id.ad_layout, 2);
    sViewsWithIds.put(R.id.back_view, 3);
    sViewsWithIds.put(R.id.photo, 4);
    sViewsWithIds.put(R.id.constraintLayout, 5);
    sViewsWithIds.put(R.id.textView6, 6);
    sViewsWithIds.put(R.id.seasonal_txt, 7);
    sViewsWithIds.put(R.id.linearLayout3, 8);
    sViewsWithIds.put(R.id.cv_eyes, 9);
    sViewsWithIds.put(R.id.linearLayout, 10);
    sViewsWithIds.put(R.id.textView2, 11);
    sViewsWithIds.put(R.id.eye_bg, 12);
    sViewsWithIds.put(R.id.eye_hue_txt, 13);
    sViewsWithIds.put(R.id.eye_saturation_txt, 14);
    sViewsWithIds.put(R.id.eye_brightness_txt, 15);
    sViewsWithIds.put(R.id.cv_skin, 16);
    sViewsWithIds.put(R.id.linearLayout2, 17);
    sViewsWithIds.put(R.id.skin_txt, 18);
    sViewsWithIds.put(R.id.skin_bg, 19);
    sViewsWithIds.put(R.id.skin_hue_txt, 20);
    sViewsWithIds.put(R.id.skin_saturation_txt, 21);
    sViewsWithIds.put(R.id.skin_brightness_txt, 22);
    sViewsWithIds.put(R.id.linearLayout4, 23);
    sViewsWithIds.put(R.id.cv_mouth, 24);
    sViewsWithIds.put(R.id.linearLayout_mouth, 25);
    sViewsWithIds.put(R.id.mouth_txt, 26);
    sViewsWithIds.put(R.id.mouth_bg, 27);
    sViewsWithIds.put(R.id.mouth_hue_txt, 28);
    sViewsWithIds.put(R.id.mouth_saturation_txt, 29);
    sViewsWithIds.put(R.id.mouth_brightness_txt, 30);
    sViewsWithIds.put(R.id.cv_hair, 31);
    sViewsWithIds.put(R.id.linearLayout_hair, 32);
    sViewsWithIds.put(R.id.hair_txt, 33);
    sViewsWithIds.put(R.id.hair_bg, 34);
    sViewsWithIds.put(R.id.hair_hue_txt, 35);
    sViewsWithIds.put(R.id.hair_saturation_txt, 36);
    sViewsWithIds.put(R.id.hair_brightness_txt, 37);
    sViewsWithIds.put(R.id.seasons, 38);
    sViewsWithIds.put(R.id.seasonal_title_1, 39);
    sViewsWithIds.put(R.id.seasonal_body_1, 40);
    sViewsWithIds.put(R.id.seasonal_title_2, 41);
    sViewsWithIds.put(R.id.seasonal_body_2, 42);
    sViewsWithIds.put(R.id.card, 43);
    sViewsWithIds.put(R.id.discover_btn, 44);
  }

  public ActivityDetectionResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 45 is one more than the largest slot, 44 for discover_btn, because slot 0 holds the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
  }

  // bindings holds the layout's views at the indices given in sViewsWithIds, root at 0
  private ActivityDetectionResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's class in the layout, or construction fails with
    // ClassCastException; for example slot 3 is back_view passed as an ImageView, and slot 44 is
    // discover_btn passed as a TextView. Most parameters are TextViews, so a swapped index still
    // compiles.
    super(bindingComponent, root, (LinearLayout) bindings[2], (ImageView) bindings[3],
        (TextView) bindings[44], (TextView) bindings[12], (TextView) bindings[15],
        (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[34],
        (TextView) bindings[37], (TextView) bindings[35], (TextView) bindings[36],
        (LinearLayout) bindings[8], (LinearLayout) bindings[23], (TextView) bindings[27],
        (TextView) bindings[30], (TextView) bindings[28], (TextView) bindings[29],
        (ImageView) bindings[4], (TextView) bindings[40], (TextView) bindings[42],
        (TextView) bindings[39], (TextView) bindings[41], (TextView) bindings[7],
        (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[20],
        (TextView) bindings[21]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Synchronized so the long flag is written and read as a whole and is seen by any thread
    // calling hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings for later instead of running it now; until then hasPendingBindings
    // reports true.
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
