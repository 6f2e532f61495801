/*
 * Maps 29 view ids of a screen into a 30-slot array and passes 17 of those slots to the superclass
 * fields, including the root at slot 0. It also manages a pending-bind flag. The constructor
 * leaves the flag set and schedules a bind, executeBindings only clears it because there are no
 * variables to apply, and hasPendingBindings reports it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;

import androidx.coordinatorlayout2.R;

public class ActivityColorScienceBindingImpl extends ActivityColorScienceBinding  {

    /**
     * Slots 20 to 29 alternate progress bar and player view, so each bar sits one slot before its
     * player. The casts below rely on that pairing, for example 20 with 21 and 28 with 29.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.back_view, 3);
        sViewsWithIds.put(R.id.ad_layout, 4);
        sViewsWithIds.put(R.id.nested, 5);
        sViewsWithIds.put(R.id.linearLayout5, 6);
        sViewsWithIds.put(R.id.sp_header, 7);
        sViewsWithIds.put(R.id.linearLayout6, 8);
        sViewsWithIds.put(R.id.sp_body, 9);
        sViewsWithIds.put(R.id.su_header, 10);
        sViewsWithIds.put(R.id.su_linearLayout, 11);
        sViewsWithIds.put(R.id.su_body, 12);
        sViewsWithIds.put(R.id.linearLayout7, 13);
        sViewsWithIds.put(R.id.au_header, 14);
        sViewsWithIds.put(R.id.au_linearLayout, 15);
        sViewsWithIds.put(R.id.au_body, 16);
        sViewsWithIds.put(R.id.wi_header, 17);
        sViewsWithIds.put(R.id.wi_linearLayout, 18);
        sViewsWithIds.put(R.id.wi_body, 19);
        sViewsWithIds.put(R.id.progressBar1, 20);
        sViewsWithIds.put(R.id.youtube_player_view1, 21);
        sViewsWithIds.put(R.id.progressBar2, 22);
        sViewsWithIds.put(R.id.youtube_player_view2, 23);
        sViewsWithIds.put(R.id.progressBar3, 24);
        sViewsWithIds.put(R.id.youtube_player_view3, 25);
        sViewsWithIds.put(R.id.progressBar4, 26);
        sViewsWithIds.put(R.id.youtube_player_view4, 27);
        sViewsWithIds.put(R.id.progressBar5, 28);
        sViewsWithIds.put(R.id.youtube_player_view5, 29);
    }

    public ActivityColorScienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 30 covers slots 1 to 29 listed above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private ActivityColorScienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as rootLayout instead of only being cast for its tag, so the superclass
        // field and the root view are the same object. The text bodies come from slots 16, 9, 12
        // and 19.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[21]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[23]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[25]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[27]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[29]
            );
        // Uses the field the superclass constructor just assigned. It is the same view as
        // bindings[0], so the tag cleared here is the root's.
        rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer is replaced here with one pending bit.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests a later bind pass, which ends in executeBindings clearing the flag.
        requestRebind();
    }

    // Clears the pending-rebind flag; this layout binds no variables.
    @Override
    public final void executeBindings() {
        // Reset under the lock so it cannot race with hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // For example, before the scheduled pass runs the flag is 1 and this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
