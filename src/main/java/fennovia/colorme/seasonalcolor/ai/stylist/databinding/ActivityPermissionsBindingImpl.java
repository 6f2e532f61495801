/*
 * Looks up the permission screen's views and hands four of them to the base class. mapBindings
 * fills a nine-slot array: slot 0 is the root and slots 1 to 8 are the ids in the map. The private
 * constructor casts the slots, type-checks the others, clears the root's tag, attaches itself to
 * the root and schedules a first rebind.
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

public class ActivityPermissionsBindingImpl extends ActivityPermissionsBinding {

    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(androidx.coordinatorlayout2.R.id.imageView3, 1);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.topbar, 2);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.back, 3);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.title, 4);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.camera, 5);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.camera_toggle, 6);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.storage, 7);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.storage_toggle, 8);
    }

    public ActivityPermissionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size is one more than the largest slot, 8, so index 8 (storage_toggle) fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }
    private ActivityPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: slot 3 (back) becomes backView, slot 5 (camera)
        // becomes cameraLayout, and slots 6 and 8 become the two toggles.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
        );
        // views without a field are still checked against their layout types
        ImageView imageView3 = (ImageView) bindings[1];
        // If the view in a slot has a different type from its cast, such as a view at slot 7 that
        // is not a LinearLayout, a ClassCastException is thrown here. Any type change in the
        // layout must be matched in these casts.
        LinearLayout storage = (LinearLayout) bindings[7];
        TextView title = (TextView) bindings[4];
        LinearLayout topbar = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Asks for executeBindings to run later, which clears the flag set just above.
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
