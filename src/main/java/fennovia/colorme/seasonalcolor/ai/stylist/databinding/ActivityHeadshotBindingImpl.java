/*
 * Binds the headshot screen's layout to typed view references and has no bound variables. The
 * public constructor has ViewDataBinding.mapBindings walk the root view and fill an eight-slot
 * array, using sViewsWithIds to put each known view ID at a fixed slot. The private constructor
 * then casts chosen slots into the superclass fields. mDirtyFlags is the only mutable state: the
 * constructor sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class ActivityHeadshotBindingImpl extends ActivityHeadshotBinding {

    /**
     * Maps view IDs to array slots. Slot 0 is kept for the root ConstraintLayout, so the seven
     * entries take slots 1 to 7. Slots 6, 2, 5 and 7 are handed on; slots 1, 3 and 4 are found but
     * not passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.back_view, 2);
        sViewsWithIds.put(R.id.layout_tab, 3);
        sViewsWithIds.put(R.id.color, 4);
        sViewsWithIds.put(R.id.color_categories, 5);
        sViewsWithIds.put(R.id.ad_layout, 6);
        sViewsWithIds.put(R.id.templates, 7);
    }

    public ActivityHeadshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityHeadshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
