/*
 * Binds the photo guide screen's views. mapBindings collects seven slots from the root using the
 * id map. The private constructor passes five of them to the base class in its parameter order,
 * checks the top bar's type, attaches itself to the root, and marks itself pending before
 * requesting a rebind.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPhotoGuideBindingImpl extends ActivityPhotoGuideBinding {

    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(androidx.coordinatorlayout2.R.id.topbar, 1);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.back_view, 2);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.img1, 3);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.img2, 4);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.img3, 5);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.continue_btn, 6);
    }

    public ActivityPhotoGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: slot 0 for the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private ActivityPhotoGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (back_view) goes to backView, slot 6 (continue_btn) to continueButton, and slots
        // 3 to 5 to img1 to img3. Slots 0 and 1 go to no field.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
        );
        // views without a field are still checked against their layout types
        LinearLayout topbar = (LinearLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This comes after the casts, so a failed cast throws before the root is linked to this
        // binding.
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Clears the pending-bindings flag.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // True while bindings are still pending.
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
