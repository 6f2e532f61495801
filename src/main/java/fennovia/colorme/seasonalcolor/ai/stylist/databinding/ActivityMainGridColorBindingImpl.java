/*
 * Takes views that have already been found and passes them to the superclass, which holds them as
 * fields. The views cover a top bar, a season summary, a grid list, four season cards (spring,
 * summer, autumn, winter), navigation and analysis buttons, save, share and delete actions, and
 * templates. A static map gives each layout view id a slot number. executeBindings and
 * hasPendingBindings share mDirtyFlags under the instance lock: the first clears it, the second
 * reports whether it is nonzero. The field has no initializer, so it starts at zero, and
 * hasPendingBindings returns false until other code writes a nonzero value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityMainGridColorBindingImpl extends ActivityMainGridColorBinding {

    /**
     * Maps a view resource id to its slot number, 1 to 51 with no gaps; no id takes slot 0. It is
     * static, so it is filled once when the class loads and shared by every instance.
     */
    public static final SparseIntArray viewIdMap;
    
    static {
        // The put order below fixes only the slot numbers, because SparseIntArray keeps its keys
        // sorted by id whatever order they are added in.
        viewIdMap = new SparseIntArray();
        // Slots 1 to 4 are the top bar and its back, home and ad views, 5 to 8 the season summary,
        // and 9 to 11 the grid and its containers.
        viewIdMap.put(androidx.coordinatorlayout2.R.id.topbar, 1);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.back_view, 2);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.home, 3);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.ad_layout_result, 4);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.constraintLayout2, 5);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.seasonIcon, 6);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.seasonTxt, 7);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.seasonTimes, 8);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.linearLayout8, 9);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.grid_recycler, 10);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.gridLinearLayout, 11);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.linearLayout9, 12);
        // Each season takes six consecutive slots in the same order: container, card view, image
        // container, image, image view, text view. Spring is 13 to 18 and summer 19 to 24.
        viewIdMap.put(androidx.coordinatorlayout2.R.id.springContainer, 13);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.springCardView, 14);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.springImageContainer, 15);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.springImage, 16);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.springImageView, 17);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.springTextView, 18);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.summerContainer, 19);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.summerCardView, 20);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.summerImageContainer, 21);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.summerImage, 22);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.summerImageView, 23);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.summerTextView, 24);
        // Slot 25 sits between summer and autumn. Autumn (26 to 31) and winter (32 to 37) repeat
        // the six-slot pattern.
        viewIdMap.put(androidx.coordinatorlayout2.R.id.linearLayout10, 25);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.autumnContainer, 26);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.autumnCardView, 27);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.autumnImageContainer, 28);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.autumnImage, 29);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.autumnImageView, 30);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.autumnTextView, 31);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.winterContainer, 32);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.winterCardView, 33);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.winterImageContainer, 34);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.winterImage, 35);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.winterImageView, 36);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.winterTextView, 37);
        // Slots 38 to 51 cover the next and finish controls, advanced analysis, the second ad
        // area, the save, share and delete actions, and the three template views.
        viewIdMap.put(androidx.coordinatorlayout2.R.id.linearLayout12, 38);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.nextLinearLayout, 39);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.next, 40);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.finish, 41);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.analysisLinearLayout, 42);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.advance_analysis, 43);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.ad_layout, 44);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.linearLayout, 45);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.save, 46);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.share, 47);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.delete, 48);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.template, 49);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.template2, 50);
        viewIdMap.put(androidx.coordinatorlayout2.R.id.templateImage, 51);
    }

    /**
     * The views arrive in the layout's id order and go to super in the order its constructor takes
     * them. Many share a type (ImageView, LinearLayout, ConstraintLayout), so swapping two of them
     * still compiles but attaches the wrong view to a field.
     */
    public ActivityMainGridColorBindingImpl(Object bindingComponent, View root, LinearLayout adLayout,
            LinearLayout adLayoutResult, Button advanceAnalysis, LinearLayout analysisLinearLayout,
            ConstraintLayout autumnContainer, ImageView autumnImage, ConstraintLayout autumnImageContainer,
            ImageView autumnImageView, ImageView backView, ImageView delete, TextView finish,
            LinearLayout gridLinearLayout, RecyclerView gridRecycler, ImageView home, LinearLayout linearLayout,
            ConstraintLayout constraintLayout, Button next, LinearLayout nextLinearLayout, ImageView save,
            ImageView seasonIcon, TextView seasonTimes, TextView seasonTxt, LinearLayout share,
            ConstraintLayout springContainer, ImageView springImage, ConstraintLayout springImageContainer,
            ImageView springImageView, ConstraintLayout summerContainer, ImageView summerImage,
            ConstraintLayout summerImageContainer, ImageView summerImageView, LinearLayout template,
            LinearLayout template2, ImageView templateImage, ConstraintLayout winterContainer,
            ImageView winterImage, ConstraintLayout winterImageContainer, ImageView winterImageView) {
        super(bindingComponent, root, adLayout, adLayoutResult, advanceAnalysis, analysisLinearLayout,
                autumnContainer, autumnImage, autumnImageContainer, summerImageView, springImageView,
                autumnImageView, finish,
                gridLinearLayout, gridRecycler, home, linearLayout, constraintLayout, next, nextLinearLayout,
                save, seasonIcon, seasonTimes, seasonTxt, share, springContainer, springImage,
                springImageContainer, delete, summerContainer, summerImage, summerImageContainer,
                backView, template, template2, templateImage, winterContainer, winterImage,
                winterImageContainer, winterImageView);
    }

    // Clears the pending-bindings flag.
    @Override
    public final void executeBindings() {
        // The lock guards the 64-bit flag. Java does not promise atomic writes to a plain long,
        // and the lock also makes the new value visible to a thread that reads it under the same
        // lock.
        synchronized(this) {
            // Resetting to zero is all the work done here. No view is touched, so after each call
            // hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }

    // True while bindings are still pending.
    @Override
    public final boolean hasPendingBindings() {
        // Takes the same lock as executeBindings, so a reset made on another thread is seen here.
        synchronized(this) {
            // Any nonzero bit counts as pending: a value of 1 returns true, and 0 falls through to
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
