/*
 * Binds the headshot preview layout to typed view references with no bound variables. The public
 * constructor lets mapBindings fill an eight-slot array from the root view by the IDs in
 * sViewsWithIds. The private constructor casts five of those slots into the superclass fields and
 * clears the root's tag. It then marks the binding dirty and requests a rebind, and
 * executeBindings later clears the flag without touching any view.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class ActivityHeadshotPreviewBindingImpl extends ActivityHeadshotPreviewBinding {

    /**
     * R.id.image sits at slot 5, so bindings[5] becomes the image argument. Slot 6 becomes the
     * TextView useThisTemplate. Slots 1 and 4 are mapped but not passed on.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.back_view, 2);
        sViewsWithIds.put(R.id.use_layout, 3);
        sViewsWithIds.put(R.id.image_card, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.use_this_template, 6);
        sViewsWithIds.put(R.id.ad_layout, 7);
    }

    public ActivityHeadshotPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityHeadshotPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, and this narrows the value to a single
        // pending bit. That bit keeps hasPendingBindings true until executeBindings clears it.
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
