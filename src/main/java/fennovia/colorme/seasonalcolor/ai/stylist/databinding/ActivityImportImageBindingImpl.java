/*
 * Binds the image import layout to twelve typed view references without bound variables.
 * mapBindings scans the root view and puts each view whose ID appears in sViewsWithIds into a
 * 17-slot array. The private constructor casts the needed slots into the superclass fields and
 * clears the root's tag. It tags the root with this binding and schedules a rebind.
 * executeBindings only resets the lock-guarded dirty flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class ActivityImportImageBindingImpl extends ActivityImportImageBinding {

    /**
     * Sixteen entries use slots 1 to 16, which is why mapBindings receives a size of 17.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.back_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.camera, 7);
        sViewsWithIds.put(R.id.gallery, 8);
        sViewsWithIds.put(R.id.cardView2, 9);
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.previewImageView, 11);
        sViewsWithIds.put(R.id.dots, 12);
        sViewsWithIds.put(R.id.next, 13);
        sViewsWithIds.put(R.id.ad_layout, 14);
        sViewsWithIds.put(R.id.hair_overlay, 15);
        sViewsWithIds.put(R.id.image, 16);
    }

    public ActivityImportImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityImportImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve slots are passed on, and slots 1, 5, 6 and 12 are mapped but not passed. For
        // example, R.id.camera is slot 7 and becomes the third argument, a TextView, while
        // R.id.cardView at slot 4 becomes the first CardView.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to run executeBindings later. Since the flag is 0x1L
        // at this point, hasPendingBindings reports true until that run clears it.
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
