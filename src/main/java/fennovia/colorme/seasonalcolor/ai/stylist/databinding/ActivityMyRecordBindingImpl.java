/*
 * Finds the record screen's views and fills the base class fields with them. The public
 * constructor has mapBindings walk the root's view tree into an array of slots using the id map.
 * The private constructor then casts each slot, clears the root's tag, links itself to the root,
 * marks bindings pending and asks for a rebind.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class ActivityMyRecordBindingImpl extends ActivityMyRecordBinding {

    /**
     * Six ids map to slots 1 to 6. The root is not in the map and takes slot 0.
     */
    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(androidx.coordinatorlayout2.R.id.cardView, 1);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.topbar, 2);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.back_view, 3);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.tabLayout, 4);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.ad_layout, 5);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.viewPager, 6);
    }

    public ActivityMyRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots: the 6 mapped ids plus the root at slot 0. For example, the view
        // with id ad_layout lands in bindings[5].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private ActivityMyRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: slot 5 (ad_layout) becomes adLayout,
        // slot 3 backView, slot 4 tabLayout and slot 6 viewPager.
        super(bindingComponent, root
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (TabLayout) bindings[4]
            , (ViewPager2) bindings[6]
        );
        // views without a field are still checked against their layout types
        CardView cardView = (CardView) bindings[1];
        LinearLayout topbar = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        synchronized(this) {
                // Any nonzero value means pending. The field already starts at all ones, and
                // setting 1 keeps it pending until executeBindings clears it.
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
