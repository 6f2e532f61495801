/*
 * Builds the color grid binding from an inflated tree. The static table assigns 37 layout ids to
 * slots 1 to 37, mapBindings fills a 38-slot array from it, and the private constructor casts
 * slots into the parent's fields in parameter order. Construction ends by marking one rebind and
 * scheduling it. The layout binds no variables, so executeBindings only clears that mark under the
 * instance lock.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityGridColorBindingImpl extends ActivityGridColorBinding  {

    /**
     * Each season repeats the same run of six ids in one order: container, card view, image
     * container, image, image view, text view. The runs sit at 9 to 14 for spring, 15 to 20 for
     * summer, 22 to 27 for autumn and 28 to 33 for winter. A season's slot is therefore its base
     * plus a fixed offset, for example autumnImage at 22 plus 3, which is 25.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.topbar, 1);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.back_view, 2);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.constraintLayout2, 3);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.seasonIcon, 4);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.seasonTxt, 5);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.seasonTimes, 6);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.linearLayout8, 7);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.linearLayout9, 8);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.springContainer, 9);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.springCardView, 10);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.springImageContainer, 11);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.springImage, 12);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.springImageView, 13);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.springTextView, 14);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.summerContainer, 15);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.summerCardView, 16);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.summerImageContainer, 17);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.summerImage, 18);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.summerImageView, 19);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.summerTextView, 20);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.linearLayout10, 21);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.autumnContainer, 22);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.autumnCardView, 23);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.autumnImageContainer, 24);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.autumnImage, 25);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.autumnImageView, 26);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.autumnTextView, 27);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.winterContainer, 28);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.winterCardView, 29);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.winterImageContainer, 30);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.winterImage, 31);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.winterImageView, 32);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.winterTextView, 33);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.linearLayout11, 34);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.next, 35);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.finish, 36);
        sViewsWithIds.put(androidx.coordinatorlayout2.R.id.ad_layout, 37);
    }

    public ActivityGridColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 38 is the highest slot, 37 for ad_layout, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    private ActivityGridColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Fields whose names differ from their ids are wired by slot: resultGroup from
        // constraintLayout2 at 3, seasonText from seasonTxt at 5, nextButton from next at 35 and
        // finishText from finish at 36. Each season's label comes from its TextView id, for
        // example springText from springTextView at 14. A view of another type under any of these
        // ids throws ClassCastException here.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            );
        // this.root, cast from slot 0 by the super call, has its plain tag cleared only after
        // mapBindings has read the tree. setRootTag then records this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Replaces the all-ones initializer, which Java runs only after super() returns,
                // with 1. hasPendingBindings then reports true from here until the scheduled
                // executeBindings sets the flag to 0.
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
        // The lock pairs with every write to the flag. A long field is not guaranteed to be
        // written atomically without it, so an unlocked read could see half of an update.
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
