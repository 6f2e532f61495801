/*
 * Builds the settings binding from an inflated layout. The static map gives each view id a slot,
 * and mapBindings fills those slots from the view tree. The private constructor then casts chosen
 * slots into the parent's fields. The layout has no binding expressions, so executeBindings only
 * clears the dirty flag that the constructor sets.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.coordinatorlayout2.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Nonzero while bindings are pending.
    public long dirtyFlags = -1L;

    static {
        // Slot numbers start at 1 because mapBindings puts the root view at index 0.
        viewIdMap.put(R.id.imageView3, 1);
        viewIdMap.put(R.id.topbar, 2);
        viewIdMap.put(R.id.back, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.upgrade, 5);
        viewIdMap.put(R.id.permissions, 6);
        viewIdMap.put(R.id.share, 7);
        viewIdMap.put(R.id.rate, 8);
        viewIdMap.put(R.id.delete, 9);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;

        }
    }


    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 covers slots 0 through 9, so a new id numbered 10 or higher needs this size raised.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, viewIdMap));
    }

    // Views are mapped from the layout once and handed out by index.
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // Each index comes from the map above: R.id.back is slot 3, so bindings[3] becomes
        // backButton, and R.id.delete, slot 9, becomes deleteLayout. The five LinearLayouts share
        // a type, so a misordered pair would still compile.
        super(bindingComponent, view,
                (ImageView) bindings[3],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[5]);


        ((ConstraintLayout) bindings[0]).setTag(null);

        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(view);
        synchronized (this) {
            // Marks a pending pass before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }


}
