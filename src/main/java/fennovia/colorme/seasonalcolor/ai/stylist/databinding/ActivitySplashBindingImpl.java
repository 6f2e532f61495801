/*
 * Declares the splash screen's id-to-slot map and dirty-flag handling. Its public constructor
 * takes views that were already found and forwards them unchanged to the parent. It does not map
 * the view tree or schedule a rebind.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.coordinatorlayout2.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Nonzero while bindings are pending.
    public long dirtyFlags;

    static {
        // Slots start at 1, which leaves index 0 for the root as mapBindings expects.
        viewIdMap.put(R.id.image_view_shade, 1);
        viewIdMap.put(R.id.image_view_header, 2);
        viewIdMap.put(R.id.image_view_bg, 3);
        viewIdMap.put(R.id.progressBar, 4);
        viewIdMap.put(R.id.content, 5);
        viewIdMap.put(R.id.ad_layout, 6);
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
            // dirtyFlags starts at zero and the constructor never sets it, so this returns false
            // unless other code writes the public field.
            return dirtyFlags != 0;

        }
    }

    public ActivitySplashBindingImpl(Object obj, View view,
                                     LinearLayout linearLayout, TextView textView,
                                     ConstraintLayout constraintLayout, ProgressBar progressBar) {
        // Arguments pass straight through, in the order the parent assigns them to adLayout,
        // contentText, contentLayout and progressBar.
        super(obj, view, linearLayout, textView, constraintLayout, progressBar);

    }


}
