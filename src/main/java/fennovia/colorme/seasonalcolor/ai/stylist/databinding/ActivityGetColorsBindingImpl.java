/*
 * Builds the color list binding by mapping the inflated tree into a two-slot array: slot 0 is the
 * RelativeLayout root and slot 1 is recyclerView. It then marks and schedules one rebind, which
 * executeBindings clears because the layout binds no variables.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityGetColorsBindingImpl extends ActivityGetColorsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.recyclerView, 1);
    }

    public ActivityGetColorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 2 is the highest slot in the table, 1, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityGetColorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The RelativeLayout root has its plain tag cleared only after mapBindings has read the
        // tree. A root of any other type fails the cast above.
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the dirty flag; this layout has no variables to bind.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
