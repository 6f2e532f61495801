/*
 * Builds the fashion result binding from an inflated view tree. A static table maps each layout id
 * to a slot, mapBindings fills an array of views using that table, and the private constructor
 * casts chosen slots into the parent's fields. It then marks one rebind as pending and schedules
 * it. executeBindings only clears that mark, because the layout binds no variables, and every
 * access to mDirtyFlags takes the instance lock.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityFashionResultBindingImpl extends ActivityFashionResultBinding  {

    /**
     * Maps layout ids to array slots. Slot 0 is reserved for the root view, so numbering starts at
     * 1, and the array size passed to mapBindings must exceed the largest slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.topbar, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back_view, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.title, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.home, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.layout, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.image, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.seasons, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.textView6, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.season_text, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.suitable_recycler, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.best_colors, 12);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.accent_colors, 13);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.neutral_colors, 14);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.avoid_colors, 15);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.fashion_matching_effect_text, 16);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.suggestion_layout, 17);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.reference_layout, 18);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.fashions, 19);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.go_layout, 20);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.go, 21);
    }

    public ActivityFashionResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 22 is the largest slot, 21 for go, plus one. The null argument means no
        // included layouts are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ActivityFashionResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Each cast picks a slot from the table above: bindings[13] is accent_colors and becomes
        // accentColorsView, and titleText comes from title at slot 3. If the layout puts a view of
        // another type under that id, the cast throws ClassCastException here.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's plain tag is cleared above only after mapBindings has read the tree.
        // setRootTag then records this binding on the root view.
        setRootTag(root);
        synchronized(this) {
                // Java runs the field initializer only after super() returns, so the all-ones
                // value is replaced here by 1, meaning one pending rebind. hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending pass instead of binding at once, so construction returns before
        // executeBindings clears the flag.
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
