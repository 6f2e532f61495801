/*
 * Binds the wardrobe tab layout's views into typed fields. The static table assigns each view id a
 * slot, mapBindings fills a 31-slot array from the inflated root, and the private constructor
 * passes selected slots to the parent class. No variables are bound, so the dirty flag only
 * records whether a rebind is pending. Construction sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class FragmentWardrobeTabBindingImpl extends FragmentWardrobeTabBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
     * table's slots run from 1 to 30.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 1);
        sViewsWithIds.put(R.id.change_header, 2);
        sViewsWithIds.put(R.id.add_change, 3);
        sViewsWithIds.put(R.id.change_empty, 4);
        sViewsWithIds.put(R.id.change_empty_image, 5);
        sViewsWithIds.put(R.id.change_top_text, 6);
        sViewsWithIds.put(R.id.change_bottom_text, 7);
        sViewsWithIds.put(R.id.change_recycler, 8);
        sViewsWithIds.put(R.id.match_header, 9);
        sViewsWithIds.put(R.id.add_match, 10);
        sViewsWithIds.put(R.id.match_empty, 11);
        sViewsWithIds.put(R.id.match_empty_image, 12);
        sViewsWithIds.put(R.id.match_top_text, 13);
        sViewsWithIds.put(R.id.match_bottom_text, 14);
        sViewsWithIds.put(R.id.match_recycler, 15);
        sViewsWithIds.put(R.id.wardrobe_header, 16);
        sViewsWithIds.put(R.id.add_wardrobe, 17);
        sViewsWithIds.put(R.id.wardrobe_empty, 18);
        sViewsWithIds.put(R.id.wardrobe_empty_image, 19);
        sViewsWithIds.put(R.id.wardrobe_top_text, 20);
        sViewsWithIds.put(R.id.wardrobe_recycler_container, 21);
        sViewsWithIds.put(R.id.matching_layout, 22);
        sViewsWithIds.put(R.id.textView9, 23);
        sViewsWithIds.put(R.id.matching_history_recycler, 24);
        sViewsWithIds.put(R.id.top_layout, 25);
        sViewsWithIds.put(R.id.textView10, 26);
        sViewsWithIds.put(R.id.tops_recycler, 27);
        sViewsWithIds.put(R.id.bottom_layout, 28);
        sViewsWithIds.put(R.id.textView11, 29);
        sViewsWithIds.put(R.id.bottoms_recycler, 30);
    }

    public FragmentWardrobeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 is the slot count, one more than the highest slot 30, so every id in the table has a
        // place; the null argument means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private FragmentWardrobeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the view types the parent expects and passed in the parent's parameter
        // order, not slot order; for example change_recycler sits in slot 8 and is also the eighth
        // view passed.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // mark everything dirty and schedule a rebind
        synchronized(this) {
                // The field initializer has already set every bit, so this narrows the flag to the
                // single bit 0x1; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writes, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no variables to push into views, so binding consists only of clearing the
            // flag; after this, hasPendingBindings returns false until a bit is set again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
