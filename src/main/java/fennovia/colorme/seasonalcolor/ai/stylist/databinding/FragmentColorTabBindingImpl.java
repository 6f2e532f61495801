/*
 * Binds the color tab's views. A 30-id table sends each layout id to a slot in a 31-entry array
 * that ViewDataBinding.mapBindings fills from the tree. The private constructor passes 25 of those
 * slots to the superclass constructor and casts five more locally as type checks, so every slot is
 * used. Construction then clears the root's plain tag, links the binding to the root, marks it
 * dirty and queues a rebind. The rebind only clears the dirty flag, so the class does no more than
 * resolve views.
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

import androidx.coordinatorlayout2.R;

public class FragmentColorTabBindingImpl extends FragmentColorTabBinding  {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // Ids take slots 1 to 30, and slot 0 is the root, which is why mapBindings is sized 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.vip, 3);
        sViewsWithIds.put(R.id.settings, 4);
        sViewsWithIds.put(R.id.color_me, 5);
        sViewsWithIds.put(R.id.color_analysis, 6);
        sViewsWithIds.put(R.id.color_healing, 7);
        sViewsWithIds.put(R.id.grid, 8);
        sViewsWithIds.put(R.id.expert, 9);
        sViewsWithIds.put(R.id.headshot, 10);
        sViewsWithIds.put(R.id.science, 11);
        sViewsWithIds.put(R.id.layout1, 12);
        sViewsWithIds.put(R.id.fashion, 13);
        sViewsWithIds.put(R.id.layout2, 14);
        // test1 sits in slot 15 and test10 to test15 in slots 24 to 29. The constructor passes
        // slot 15, then 24 to 29, then 16 to 23, so the superclass receives test1, test10 to
        // test15, then test2 to test9.
        sViewsWithIds.put(R.id.test1, 15);
        sViewsWithIds.put(R.id.test2, 16);
        sViewsWithIds.put(R.id.test3, 17);
        sViewsWithIds.put(R.id.test4, 18);
        sViewsWithIds.put(R.id.test5, 19);
        sViewsWithIds.put(R.id.test6, 20);
        sViewsWithIds.put(R.id.test7, 21);
        sViewsWithIds.put(R.id.test8, 22);
        sViewsWithIds.put(R.id.test9, 23);
        sViewsWithIds.put(R.id.test10, 24);
        sViewsWithIds.put(R.id.test11, 25);
        sViewsWithIds.put(R.id.test12, 26);
        sViewsWithIds.put(R.id.test13, 27);
        sViewsWithIds.put(R.id.test14, 28);
        sViewsWithIds.put(R.id.test15, 29);
        sViewsWithIds.put(R.id.ad_layout, 30);
    }

    public FragmentColorTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 31 must stay one above the largest slot in sViewsWithIds, or mapBindings has no room
        // for that id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private FragmentColorTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: ad_layout (slot 30)
        // comes first and vip (slot 3) last. Icon slots 4 and 3 go in as ImageView and the text
        // slots 8 to 11 and 13 as TextView.
        super(bindingComponent, root, (LinearLayout) bindings[30], (LinearLayout) bindings[6],
                (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[13],
                (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[11],
                (ImageView) bindings[4], (LinearLayout) bindings[15], (LinearLayout) bindings[24],
                (LinearLayout) bindings[25], (LinearLayout) bindings[26], (LinearLayout) bindings[27],
                (LinearLayout) bindings[28], (LinearLayout) bindings[29], (LinearLayout) bindings[16],
                (LinearLayout) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[19],
                (LinearLayout) bindings[20], (LinearLayout) bindings[21], (LinearLayout) bindings[22],
                (LinearLayout) bindings[23], (ImageView) bindings[3]);
        // Type checks for views that have no field of their own
        LinearLayout colorMe = (LinearLayout) bindings[5];
        // Each cast throws ClassCastException at construction if the layout's view under that id
        // is not a LinearLayout.
        LinearLayout layout1 = (LinearLayout) bindings[12];
        LinearLayout layout2 = (LinearLayout) bindings[14];
        LinearLayout main = (LinearLayout) bindings[1];
        LinearLayout top = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        synchronized (this) {
            // Set after every field is assigned, so the binding reports pending work only once it
            // is fully built.
            mDirtyFlags = 1;
        }
        // Defers executeBindings to a later frame rather than running it during construction.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view values are set, so resetting the flag alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
