/*
 * Finds the emotion item's three text views in a LinearLayout root. A static table maps each id to
 * a slot of a four-entry array that mapBindings fills, and the constructor casts the slots into
 * the base fields.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class EmotionTherapyItemBindingImpl extends EmotionTherapyItemBinding {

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
        sViewsWithIds.put(R.id.state, 1);
        sViewsWithIds.put(R.id.colors, 2);
        // Slot order here is state, colors, suggestions, but the base constructor takes colors,
        // state, suggestions, so slot 2 is read first.
        sViewsWithIds.put(R.id.suggestions, 3);
    }

    public EmotionTherapyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0 plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EmotionTherapyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks the binding dirty so the queued rebind has work to do. executeBindings then
            // only resets the flag.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
