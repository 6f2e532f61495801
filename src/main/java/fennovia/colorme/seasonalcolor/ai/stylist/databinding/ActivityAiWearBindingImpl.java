/*
 * Builds the binding by letting ViewDataBinding.mapBindings walk the inflated view tree and put
 * each view with a listed id into an array slot, then casts eleven of those slots into the base
 * class fields. No view is updated from data. The dirty flag set in the constructor only drives
 * one scheduled executeBindings pass, which clears it, and hasPendingBindings reports whether that
 * pass is still due. Every read and write of the flag locks this instance, so a check and a clear
 * never interleave across threads.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityAiWearBindingImpl extends ActivityAiWearBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns, with slot 0 left for the
     * root view. For example, id back maps to 5, so bindings[5] becomes the field back.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ActivityAiWearBindingImpl(DataBindingComponent component, View view) {
        // 17 is one more than the highest slot, 16, so every mapped id has a place. Slots 1, 4, 7,
        // 14 and 15 are filled but handed to no field.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds));
    }

    private ActivityAiWearBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (LinearLayout) bindings[2],
                (ImageView) bindings[5],
                (CardView) bindings[6],
                (ScrollView) bindings[3],
                (TextView) bindings[12],
                (RecyclerView) bindings[8],
                (TextView) bindings[16],
                (RecyclerView) bindings[9],
                (TextView) bindings[13],
                (RecyclerView) bindings[11],
                (RecyclerView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view as a tag, which is how the data binding library
        // finds the binding for an already bound view.
        setRootTag(view);
        // Mark everything dirty before requesting the first rebind.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it now; until it runs, hasPendingBindings
        // returns true.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is bound from data, so the pass only resets the flag to zero.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.scroll, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.content, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.top, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.card1, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.mainContainer, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.gender_list, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.occasion_list, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.suggestions_list, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.style_list, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.country, 12);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.season, 13);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.etDescription, 14);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.card, 15);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.generate, 16);
    }
}
