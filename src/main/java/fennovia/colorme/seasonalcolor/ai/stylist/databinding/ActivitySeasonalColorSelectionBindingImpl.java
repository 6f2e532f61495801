/*
 * Finds the selection screen's views through a fourteen-slot mapBindings pass and passes eight of
 * them to the base class. The five views without fields, among them a NestedScrollView and a
 * CardView, are cast only to confirm their types. After that the root's tag is cleared, the
 * binding is set on the root, the dirty flag is set to 1 and a rebind is requested.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySeasonalColorSelectionBindingImpl extends ActivitySeasonalColorSelectionBinding {

    /**
     * Thirteen ids take slots 1 to 13. The root is not in the map and takes slot 0.
     */
    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(androidx.coordinatorlayout2.R.id.scroll, 1);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.imageView3, 2);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.back_view, 3);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.photo, 4);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.constraintLayout, 5);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.textView6, 6);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.seasonal_txt, 7);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.season_text_1, 8);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.season_1_recycler_view, 9);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.season_text_2, 10);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.season_2_recycler_view, 11);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.card, 12);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.confirm, 13);
    }

    public ActivitySeasonalColorSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 14 covers slots 0 to 13, so the confirm view at slot 13 fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }
    private ActivitySeasonalColorSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (back_view) becomes backView, 13 (confirm) confirmButton and 4 photo. Slots 9 and
        // 11 become the two lists, 8 and 10 the two season texts, and 7 (seasonal_txt)
        // seasonalTxt.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[13]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
        );
        // views without a field are still checked against their layout types
        CardView card = (CardView) bindings[12];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[5];
        ImageView imageView3 = (ImageView) bindings[2];
        NestedScrollView scroll = (NestedScrollView) bindings[1];
        TextView textView6 = (TextView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links this binding to the root view so the library can look it up from the root later.
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Schedules executeBindings to run later rather than running it now.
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
            // Reads the flag under the same lock as its writers. The initial all-ones value and
            // the constructor's 1 both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
