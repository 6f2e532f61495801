/*
 * Builds the binding by having mapBindings place each listed view into a seven-slot array, then
 * casting four slots into the base fields. It updates no views from data; the dirty flag only
 * marks the single scheduled pass, which clears it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAiWearResultBindingImpl extends ActivityAiWearResultBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ActivityAiWearResultBindingImpl(DataBindingComponent component, View view) {
        // 7 is one above the highest slot, 6. Slots 1 (topbar) and 3 (title) are mapped but kept
        // by no field.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ActivityAiWearResultBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (ImageView) bindings[2],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Mark everything dirty before requesting the first rebind.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flag without touching any view, so after the first pass
            // hasPendingBindings stays false unless something writes dirtyFlags again.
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
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.topbar, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back_view, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.title, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.share, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.flag, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.image, 6);
    }
}
