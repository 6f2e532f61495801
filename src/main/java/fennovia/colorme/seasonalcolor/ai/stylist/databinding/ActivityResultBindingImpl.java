/*
 * Wires the result screen's views to the base class fields. mapBindings walks the root with the
 * fifteen-entry id map into a sixteen-slot array. The private constructor passes eleven cast slots
 * to the base constructor and type-checks the four slots that have no field. It then clears the
 * root's tag, links itself to the root, sets the dirty flag and asks for a rebind.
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

public class ActivityResultBindingImpl extends ActivityResultBinding {

    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(androidx.coordinatorlayout2.R.id.imageView3, 1);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.layout, 2);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.topbar, 3);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.back_view, 4);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.title, 5);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.flag, 6);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.home, 7);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.originalImageView, 8);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.editedImageView, 9);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.dragHandle, 10);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.linearLayout, 11);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.save, 12);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.share, 13);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.delete, 14);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.ad_layout, 15);
    }

    public ActivityResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size is 16: the highest slot, 15, plus one, with slot 0 taken by the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }
    private ActivityResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. Slot 15 (ad_layout) comes
        // first as adLayout, then slot 4 backView, 14 deleteButton, 10 dragHandle, 9
        // editedImageView, 6 flag, 7 homeButton, 8 originalImageView, 12 saveButton, 13
        // shareButton and 5 title.
        super(bindingComponent, root
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[4]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[5]
        );
        // views without a field are still checked against their layout types
        ImageView imageView3 = (ImageView) bindings[1];
        LinearLayout layout = (LinearLayout) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[11];
        // Slots 1, 2, 3 and 11 get no field. A type change in the layout for any of them shows up
        // here as a ClassCastException.
        LinearLayout topbar = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Setting 1 marks a pending change, and hasPendingBindings reports true until
                // executeBindings sets the flag to 0.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Clears the pending-bindings flag.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing besides the flag is written, so each pass is cheap and repeated calls change
            // nothing more.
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
