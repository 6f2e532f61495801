/*
 * Creates the gender selection binding. mapBindings walks the inflated tree and fills a 13-slot
 * array using the id table, the private constructor casts the slots into the parent's fields, and
 * one rebind is then marked and scheduled. The layout binds no variables, so executeBindings just
 * clears the mark.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityGenderSelectionBindingImpl extends ActivityGenderSelectionBinding  {

    /**
     * Slot 0 is the root, so ids start at 1. ad_layout at 12 is the highest slot, which gives the
     * array size 13.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.imageView, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.title, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.layout, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.male, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.male_check, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.female, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.female_check, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.cool, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.warm, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.next, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 12);
    }

    public ActivityGenderSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityGenderSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The root argument is bindings[0] cast to ConstraintLayout, and every other view comes
        // from the slot of its id, for example cool at 9 and warm at 10. A slot number changed in
        // the table must also be changed here.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // this.root, set from bindings[0] by the super call, has its plain tag cleared only after
        // mapBindings has read the tree. The binding is then recorded on the root view.
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Overwrites the all-ones initializer, which Java applies only after super()
                // returns, with a single pending flag.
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
