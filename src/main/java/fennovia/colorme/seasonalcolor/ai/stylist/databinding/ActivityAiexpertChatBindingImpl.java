/*
 * Resolves the layout's views through mapBindings into a 12-slot array and casts nine of them,
 * root included, into the base fields. The constructor then tags the root with this binding, marks
 * it dirty and requests a rebind. executeBindings only clears the flag, so after that first pass
 * hasPendingBindings returns false.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityAiexpertChatBindingImpl extends ActivityAiexpertChatBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ActivityAiexpertChatBindingImpl(DataBindingComponent component, View view) {
        // 12 is one above the highest slot, 11. Slots 1, 3 and 7 are mapped but kept in no field.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private ActivityAiexpertChatBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (LinearLayout) bindings[4],
                (ImageView) bindings[11],
                (ImageView) bindings[2],
                (RecyclerView) bindings[9],
                (EditText) bindings[10],
                (ConstraintLayout) bindings[0],
                (NestedScrollView) bindings[5],
                (ImageView) bindings[8],
                (TextView) bindings[6]);
        // Runs after super has stored bindings[0] in rootLayout, so the root's tag is cleared
        // through the field.
        rootLayout.setTag(null);
        setRootTag(view);
        // Mark everything dirty before requesting the first rebind.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Locks on this so a clear cannot interleave with hasPendingBindings reading the flag.
        synchronized (this) {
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
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.topbar, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back_view, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.title, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.nested, 5);
        // The id texfirst_promttView5 fills slot 6, which the constructor passes on as
        // firstPromptView.
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.texfirst_promttView5, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.cardView2, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.previewImageView, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.chat, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.editTextText, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ask_ai, 11);
    }
}
