/*
 * A concrete main-screen binding that takes already-found views directly instead of looking them
 * up, and passes them unchanged to the superclass constructor. Unlike the other binding classes in
 * this package, it calls neither setRootTag nor requestRebind. mDirtyFlags starts at the default
 * 0, so hasPendingBindings returns false until some code sets a bit.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.coordinatorlayout2.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Lists eight view IDs at slots 1 to 8. Being static, the table is built once when the class
     * loads, and the constructor shown here does not consult it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_main_container, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.color, 3);
        sViewsWithIds.put(R.id.wardrobe, 4);
        sViewsWithIds.put(R.id.red_dot, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.fashion, 7);
        sViewsWithIds.put(R.id.profile, 8);
    }

    public ActivityMainBindingImpl(Object bindingComponent, View root, FrameLayout activityContainer,
            TextView colorTab, TextView wardrobeTab, TextView fashionTab, ConstraintLayout redDotLayout,
            TextView profileTab, ImageView redDot, RelativeLayout navLayout) {
        super(bindingComponent, root, activityContainer, colorTab, wardrobeTab, fashionTab, redDotLayout,
                profileTab, redDot, navLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings uses keeps the reset visible to
            // that check.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
