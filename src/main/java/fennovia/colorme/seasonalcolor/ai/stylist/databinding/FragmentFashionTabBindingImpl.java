/*
 * Resolves the fashion tab's nine views from a LinearLayout root, using a static id table and a
 * ten-slot array filled by mapBindings. It passes them to the base class, then marks the binding
 * dirty and queues a rebind that only clears the flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.coordinatorlayout2.R;

public class FragmentFashionTabBindingImpl extends FragmentFashionTabBinding  {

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
        sViewsWithIds.put(R.id.ai_text, 1);
        sViewsWithIds.put(R.id.ai_indicator, 2);
        sViewsWithIds.put(R.id.my_text, 3);
        sViewsWithIds.put(R.id.my_indicator, 4);
        sViewsWithIds.put(R.id.ad_layout, 5);
        sViewsWithIds.put(R.id.my_fashions, 6);
        sViewsWithIds.put(R.id.ai_fashions, 7);
        sViewsWithIds.put(R.id.loading_layout, 8);
        // Example: loading_layout in slot 8 and loading in slot 9 reach the base constructor as
        // loadingLayout and loading, sixth and fifth.
        sViewsWithIds.put(R.id.loading, 9);
    }

    public FragmentFashionTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 plus nine ids. Every id slot reaches a field, so no local type
        // checks are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentFashionTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: ad_layout (slot 5) goes first and ai_fashions
        // (slot 7) second.
        super(bindingComponent, root, (LinearLayout) bindings[5], (RecyclerView) bindings[7],
                (View) bindings[2], (TextView) bindings[1], (ImageView) bindings[9],
                (LinearLayout) bindings[8], (RecyclerView) bindings[6], (View) bindings[4],
                (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Links this binding to the root view so it can be recovered from that view.
        setRootTag(root);
        synchronized (this) {
            // Marks pending work only after all fields are set.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
