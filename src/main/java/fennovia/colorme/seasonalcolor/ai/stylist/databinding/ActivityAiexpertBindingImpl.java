/*
 * Creates the binding in two steps. First, mapBindings fills a 21-slot array with the root in slot
 * 0 and every view whose id appears in sViewsWithIds. Then the private constructor casts thirteen
 * of those slots into the base fields. After tagging, it sets the dirty flag and requests one
 * rebind. The executeBindings run that follows only clears the flag, and hasPendingBindings reads
 * it under the same lock.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAiexpertBindingImpl extends ActivityAiexpertBinding {
    /**
     * Id-to-slot table. The ids promt1 to promt4 sit at 15 to 18 and become prompt1View to
     * prompt4View; editTextText at 19 becomes editText, and ask_ai at 20 becomes askAiView.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ActivityAiexpertBindingImpl(DataBindingComponent component, View view) {
        // 21 covers slots 0 to 20. Slots 1, 3, 5, 6, 11, 12, 13 and 14 are filled but stored in no
        // field.
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, null, sViewsWithIds));
    }

    private ActivityAiexpertBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (TextView) bindings[7],
                (ImageView) bindings[20],
                (ImageView) bindings[2],
                (CardView) bindings[4],
                (CardView) bindings[8],
                (ImageView) bindings[9],
                (EditText) bindings[19],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[10],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18]);
        // The super constructor always runs first and has already set rootLayout from bindings[0],
        // so its tag can be cleared through the field.
        rootLayout.setTag(null);
        setRootTag(view);
        // Mark everything dirty before requesting the first rebind.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Defers executeBindings to the library's scheduling; hasPendingBindings is true from here
        // until it runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.cardView, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.imageView, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.textView, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.add_photo, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.cardView2, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.close, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.previewImageView, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.overlay, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.imageView3, 12);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.dots, 13);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.scrollView2, 14);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.promt1, 15);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.promt2, 16);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.promt3, 17);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.promt4, 18);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.editTextText, 19);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ask_ai, 20);
    }
}
