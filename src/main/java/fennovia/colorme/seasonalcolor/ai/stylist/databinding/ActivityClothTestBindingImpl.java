/*
 * Builds the typed binding for a screen with ten mapped ids. The table places each view in an
 * 11-slot array, and the private constructor hands six of those slots to the superclass fields. A
 * bind pass that only resets the pending flag is then scheduled.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;

import androidx.coordinatorlayout2.R;

public class ActivityClothTestBindingImpl extends ActivityClothTestBinding  {

    /**
     * Slots 1 to 6 (imageView3, layout, topbar, back_view, title, confirm) match the color test
     * table. From slot 7 on, the two tables differ.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.topbar, 3);
        sViewsWithIds.put(R.id.back_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.colors, 7);
        sViewsWithIds.put(R.id.hair_overlay, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.image_cloth, 10);
    }

    public ActivityClothTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 covers slots 1 to 10 from the table plus slot 0, which holds the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityClothTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots taken here are 4 back_view, 7 colors, 8 hair_overlay, 9 image, 10 image_cloth and
        // 5 title. They follow the alphabetical order of the ids, which is the superclass
        // parameter order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        synchronized(this) {
                // Replaces the all-ones value set by the field initializer with a single pending
                // bit.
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
            // True from construction until the scheduled pass runs executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
