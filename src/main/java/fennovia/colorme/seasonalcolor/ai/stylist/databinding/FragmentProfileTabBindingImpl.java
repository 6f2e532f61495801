/*
 * Resolves the profile tab's views from a NestedScrollView root. A static table assigns 16 ids to
 * slots 1 to 16 of a 17-entry array from mapBindings. Ten slots go to the base constructor and six
 * more are only cast as type checks. The constructor then links the binding to the root, marks it
 * dirty and queues a rebind whose only effect is resetting the flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.coordinatorlayout2.R;

import com.google.android.material.tabs.TabLayout;

public class FragmentProfileTabBindingImpl extends FragmentProfileTabBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        // R.id.v (slot 2) becomes firstDivider and R.id.v1 (slot 14) becomes secondDivider in the
        // base class.
        sViewsWithIds.put(R.id.v, 2);
        sViewsWithIds.put(R.id.settings, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.vip, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.awakening_layout, 8);
        // l1 and l2 (slots 9 and 11) have no field, and the constructor only casts them to
        // LinearLayout.
        sViewsWithIds.put(R.id.l1, 9);
        sViewsWithIds.put(R.id.awakening_colors, 10);
        sViewsWithIds.put(R.id.l2, 11);
        sViewsWithIds.put(R.id.awakening_season, 12);
        sViewsWithIds.put(R.id.ad_layout, 13);
        sViewsWithIds.put(R.id.v1, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
    }

    public FragmentProfileTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot, 16, which holds viewPager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentProfileTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: ad_layout at slot 13 is passed first and vip at
        // slot 5 last.
        super(bindingComponent, root, (LinearLayout) bindings[13], (RecyclerView) bindings[10],
                (ConstraintLayout) bindings[8], (TextView) bindings[12], (ImageView) bindings[3],
                (TabLayout) bindings[15], (View) bindings[2], (View) bindings[14],
                (ViewPager2) bindings[16], (ConstraintLayout) bindings[5]);
        // Type checks for views that have no field of their own
        ImageView avatar = (ImageView) bindings[4];
        ImageView icon = (ImageView) bindings[6];
        LinearLayout firstRow = (LinearLayout) bindings[9];
        LinearLayout secondRow = (LinearLayout) bindings[11];
        // main is cast as ConstraintLayout, so a different view type under that id fails at
        // construction with ClassCastException.
        ConstraintLayout main = (ConstraintLayout) bindings[1];
        TextView text = (TextView) bindings[7];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Links the binding to the root so it can be recovered from the view.
        setRootTag(root);
        synchronized (this) {
            // Raised only after every cast succeeds, so a half-built binding never reports pending
            // work.
            mDirtyFlags = 1;
        }
        // Queues executeBindings for a later frame.
        requestRebind();
    }
}
