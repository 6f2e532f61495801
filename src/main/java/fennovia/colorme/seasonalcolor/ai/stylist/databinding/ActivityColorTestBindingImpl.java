/*
 * Builds the typed binding for a screen with nine mapped ids. The table places each view in a
 * 10-slot array, and the private constructor passes six of those slots to the superclass. It then
 * links the root to this binding and schedules a bind that only clears the pending flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;

import androidx.coordinatorlayout2.R;

public class ActivityColorTestBindingImpl extends ActivityColorTestBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 match the cloth test table. Here, image is at 7, colors at 8 and ad_layout
        // at 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.topbar, 3);
        sViewsWithIds.put(R.id.back_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.colors, 8);
        sViewsWithIds.put(R.id.ad_layout, 9);
    }

    public ActivityColorTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 10 covers slots 1 to 9 plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityColorTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the ids alphabetically: ad_layout 9, back_view 4, colors 8,
        // confirm 6, image 7, title 5. The view with id confirm becomes confirmButton.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Overwrites the all-ones start value with the single pending bit that
                // executeBindings later clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the pending-rebind flag; this layout binds no variables.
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
            // True only while the bit set in the constructor is still in place.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
