/*
 * Connects one screen's inflated view tree to typed view fields and tracks whether a bind pass is
 * still pending. The static table gives each layout id a slot number, and the public constructor
 * has the base class fill an array with the views found in those slots. The private constructor
 * then casts chosen slots into the superclass fields, links the root to this binding and schedules
 * a bind. The bind pass only clears the flag, because no variables are bound.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;

import androidx.coordinatorlayout2.R;

public class ActivityClothMatchEditBindingImpl extends ActivityClothMatchEditBinding  {

    /**
     * Slot table read by mapBindings, keyed by view id, where each value is the array index that
     * view lands in. The indices run 1 to 24 without gaps, and index 0 is read below as the root
     * ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.back_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.linearLayout14, 5);
        sViewsWithIds.put(R.id.main_image, 6);
        sViewsWithIds.put(R.id.match_image, 7);
        sViewsWithIds.put(R.id.constraintLayout3, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.trousers, 10);
        sViewsWithIds.put(R.id.shorts, 11);
        sViewsWithIds.put(R.id.hot_pants, 12);
        sViewsWithIds.put(R.id.long_skirt, 13);
        sViewsWithIds.put(R.id.skirt, 14);
        sViewsWithIds.put(R.id.horizontalScrollView, 15);
        sViewsWithIds.put(R.id.first_sub_btn, 16);
        sViewsWithIds.put(R.id.second_sub_btn, 17);
        sViewsWithIds.put(R.id.third_sub_btn, 18);
        sViewsWithIds.put(R.id.forth_sub_btn, 19);
        sViewsWithIds.put(R.id.loading, 20);
        sViewsWithIds.put(R.id.progressBar6, 21);
        sViewsWithIds.put(R.id.textView13, 22);
        sViewsWithIds.put(R.id.grid_recycler, 23);
        sViewsWithIds.put(R.id.ad_layout, 24);
    }

    public ActivityClothMatchEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 25 is one more than the highest slot, 24 for ad_layout, so every entry in
        // the table has room. Adding an entry means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private ActivityClothMatchEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of their ids, not slot order, so ad_layout at
        // slot 24 comes first and back_view at slot 2 comes second. Each cast must match that
        // view's type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer at the bottom runs as soon as super() returns and sets every bit.
        // This line narrows the flag to a single pending bit before the bind is requested.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a bind pass that runs later. Until executeBindings
        // clears the flag, hasPendingBindings returns true.
        requestRebind();
    }

    // Clears the pending-rebind flag; this layout binds no variables.
    @Override
    public final void executeBindings() {
        // Takes the same lock as hasPendingBindings, so a read on another thread sees either the
        // old value or zero, never a half-written long.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 1, so this returns true. Once
            // executeBindings has set it to 0, the method falls through to false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
