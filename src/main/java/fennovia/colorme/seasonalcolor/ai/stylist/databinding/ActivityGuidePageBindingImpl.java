/*
 * Builds the guide screen binding. mapBindings fills a 17-slot array from the id table, the
 * private constructor casts the slots into the parent's fields, and one rebind is then marked and
 * scheduled. executeBindings only clears that mark because the layout binds no variables.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityGuidePageBindingImpl extends ActivityGuidePageBinding  {

    /**
     * Slot 0 is the root, and ids are numbered from 1 up to ad_layout at 16, so the array size is
     * 17.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.lotteLayout, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.guide_page_1, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.guide_page_2, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.txt, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.next, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.uploadLayout, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.skipBtn, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.textView7, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.textView8, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.cameraCardView, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.imageView5, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.textView5, 12);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.galleryCardView, 13);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.imageView6, 14);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.textView6, 15);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 16);
    }

    public ActivityGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Slots pair with fields by id, not by name. guide_page_1 at 2 and guide_page_2 at 3
        // become the two animation views, skipBtn at 7 becomes skipText, and txt at 4 becomes
        // txtText. cameraCardView at 10 and galleryCardView at 13 become the cards. A cast that
        // meets a different view type throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // The root's plain tag is cleared only after mapBindings has read the tree. setRootTag
        // then records this binding on that view.
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Overwrites the all-ones initializer, applied after super() returns, with one
                // pending flag for requestRebind to act on.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the dirty flag; this layout has no variables to bind.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
