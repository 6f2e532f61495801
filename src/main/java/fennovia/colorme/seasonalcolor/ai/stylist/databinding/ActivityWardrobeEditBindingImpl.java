/*
 * Finds the wardrobe edit screen's views by id in an inflated tree and hands them to the base
 * class. A static table maps each layout id to a slot in an 18-entry array, which
 * ViewDataBinding.mapBindings fills while walking the tree. The private constructor then casts
 * each slot to its expected type. Construction marks the binding dirty and queues a rebind, and
 * executeBindings only clears that flag, since no view values are bound.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.coordinatorlayout2.R;

public class ActivityWardrobeEditBindingImpl extends ActivityWardrobeEditBinding {
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1, but the private constructor sets it to 1 before returning, so a new binding
     * reports pending work until executeBindings runs.
     */
    public long mDirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole rebind. No view values are written, so hasPendingBindings
            // turns false and stays false.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Slot 0 is kept for the root. For example, topbar lands in slot 1 and is only
        // type-checked in the constructor, while back_view in slot 2 becomes backView.
        sparseIntArray.put(R.id.topbar, 1);
        sparseIntArray.put(R.id.back_view, 2);
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(R.id.save, 4);
        sparseIntArray.put(R.id.ad_layout, 5);
        sparseIntArray.put(R.id.img_layout, 6);
        sparseIntArray.put(R.id.image, 7);
        sparseIntArray.put(R.id.image2, 8);
        sparseIntArray.put(R.id.img_layout_save, 9);
        sparseIntArray.put(R.id.image_save, 10);
        sparseIntArray.put(R.id.image2_save, 11);
        sparseIntArray.put(R.id.linearLayout13, 12);
        sparseIntArray.put(R.id.top_color_recycler, 13);
        sparseIntArray.put(R.id.textView12, 14);
        sparseIntArray.put(R.id.match_style_recycler, 15);
        sparseIntArray.put(R.id.textView_bottom, 16);
        sparseIntArray.put(R.id.bottom_style_recycler, 17);
    }

    public ActivityWardrobeEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the highest slot, 17, plus one. An id added at slot 18 needs this count raised to
        // 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIds));
    }

    private ActivityWardrobeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 5 (ad_layout) is passed first and slot 17
        // (bottom_style_recycler) third.
        super(bindingComponent, root, (LinearLayout) bindings[5], (ImageView) bindings[2], (RecyclerView) bindings[17], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[10], (RelativeLayout) bindings[9], (RecyclerView) bindings[15], (ImageView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[13]);
        // Type checks for views that have no field of their own
        RelativeLayout imgLayout = (RelativeLayout) bindings[6];

        // A view of another type under one of these ids makes the cast throw ClassCastException
        // while the binding is being built.
        LinearLayout colorSection = (LinearLayout) bindings[12];
        TextView matchStyleLabel = (TextView) bindings[14];
        TextView bottomStyleLabel = (TextView) bindings[16];
        LinearLayout topbar = (LinearLayout) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        synchronized (this) {
            // Set only after every field is assigned, so hasPendingBindings reflects a fully built
            // binding.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }
}
