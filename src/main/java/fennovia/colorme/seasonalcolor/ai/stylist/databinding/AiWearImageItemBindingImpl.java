/*
 * Builds the image item binding from a CardView root. mapBindings fills a five-slot array using
 * the static id table, and the private constructor casts the slots into the base fields. It then
 * marks the binding dirty and queues a rebind whose only effect is to clear the flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout2.R;

public class AiWearImageItemBindingImpl extends AiWearImageItemBinding {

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
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.selectionBorder, 2);
        sViewsWithIds.put(R.id.name, 3);
        // R.id.v in slot 4 becomes the overlay field, and slot 2 (selectionBorder) is passed
        // third, so slot order and argument order differ.
        sViewsWithIds.put(R.id.v, 4);
    }


    public AiWearImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AiWearImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1],
                (TextView) bindings[3], (View) bindings[2], (View) bindings[4]);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks the binding dirty so the rebind requested next has work to do.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
