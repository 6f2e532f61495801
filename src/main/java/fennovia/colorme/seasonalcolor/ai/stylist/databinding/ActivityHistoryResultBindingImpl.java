/*
 * Binds the history result layout to thirteen typed view references and has no bound variables.
 * mapBindings walks the root view and places each view whose ID is in sViewsWithIds at its slot in
 * a 21-slot array. The private constructor casts selected slots to the types the superclass
 * expects. It then tags the root and schedules a first rebind. The dirty flag is guarded by the
 * instance lock so hasPendingBindings and executeBindings see a consistent value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class ActivityHistoryResultBindingImpl extends ActivityHistoryResultBinding {

    /**
     * Twenty entries fill slots 1 to 20, which is why mapBindings is given a size of 21, with slot
     * 0 for the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.back_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.ad_layout, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.make_up_layout, 7);
        sViewsWithIds.put(R.id.eye_image, 8);
        sViewsWithIds.put(R.id.eye_text, 9);
        sViewsWithIds.put(R.id.hair_image, 10);
        sViewsWithIds.put(R.id.hair_text, 11);
        sViewsWithIds.put(R.id.lip_image, 12);
        sViewsWithIds.put(R.id.lip_text, 13);
        sViewsWithIds.put(R.id.skin_image, 14);
        sViewsWithIds.put(R.id.skin_text, 15);
        sViewsWithIds.put(R.id.adv_analysis_text, 16);
        sViewsWithIds.put(R.id.linearLayout, 17);
        sViewsWithIds.put(R.id.save, 18);
        sViewsWithIds.put(R.id.share, 19);
        sViewsWithIds.put(R.id.delete, 20);
    }

    public ActivityHistoryResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ActivityHistoryResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, for example slot 5 (ad_layout) first
        // and slot 4 (title) last. Slots 1, 2, 9, 11, 13, 15 and 17 are mapped but not passed on.
        // Slot 19 is cast to LinearLayout while slot 18 is an ImageView, so the casts must match
        // the layout's actual view types.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding so the library can later find the binding
        // from the view.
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
        // With no variables there is nothing to push into the views, so running the bindings only
        // resets the flags to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
