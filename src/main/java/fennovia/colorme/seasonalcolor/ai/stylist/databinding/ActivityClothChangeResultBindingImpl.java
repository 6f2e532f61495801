/*
 * Builds the binding by letting mapBindings collect the view tree into a 16-slot array, then
 * casting eight slots into the base fields. Setting the dirty flag and requesting a rebind
 * schedules one executeBindings pass that only clears the flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityClothChangeResultBindingImpl extends ActivityClothChangeResultBinding {
    /**
     * For example, id image sits at 9, and bindings[9] is passed fourth, so it becomes the field
     * imageView; id delete at 15 is passed second and becomes delete.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ActivityClothChangeResultBindingImpl(DataBindingComponent component, View view) {
        // 16 spans slots 0 to 15. Slots 1, 2, 3, 5, 7, 11 and 12 are filled but dropped, including
        // the ad_layout view at 11.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds));
    }

    private ActivityClothChangeResultBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (ImageView) bindings[4],
                (ImageView) bindings[15],
                (ImageView) bindings[6],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[8],
                (RecyclerView) bindings[10],
                (ImageView) bindings[13],
                (LinearLayout) bindings[14]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Mark everything dirty before requesting the first rebind.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Requests the pass that runs executeBindings; the flag stays 1 until then.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag only; no view is written, so the first scheduled pass ends with
            // hasPendingBindings false.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.imageView3, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.layout, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.topbar, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back_view, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.title, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.home, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.s, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.image_layout, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.image, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.recycler, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.linearLayout, 12);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.save, 13);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.share, 14);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.delete, 15);
    }
}
