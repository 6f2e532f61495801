/*
 * Maps 45 ids of a result screen into a 46-slot view array and turns 26 of those slots into the
 * typed fields of its superclass. It also keeps a dirty flag guarded by the object's own lock. The
 * constructor sets the flag and schedules a bind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;

import androidx.coordinatorlayout2.R;

public class ActivityColorHealingResultBindingImpl extends ActivityColorHealingResultBinding  {

    /**
     * The casts below index by these slot numbers, so renumbering an entry means changing the
     * matching cast too. The numbers run 1 to 45 in table order.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ad_layout, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.top, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.constraint, 7);
        sViewsWithIds.put(R.id.card1, 8);
        sViewsWithIds.put(R.id.user_photo, 9);
        sViewsWithIds.put(R.id.color_personality_type_title, 10);
        sViewsWithIds.put(R.id.color_personality_type, 11);
        sViewsWithIds.put(R.id.eyes_title, 12);
        sViewsWithIds.put(R.id.eyes_bg, 13);
        sViewsWithIds.put(R.id.v1, 14);
        sViewsWithIds.put(R.id.mouth_title, 15);
        sViewsWithIds.put(R.id.mouth_bg, 16);
        sViewsWithIds.put(R.id.v2, 17);
        sViewsWithIds.put(R.id.skin_title, 18);
        sViewsWithIds.put(R.id.skin_bg, 19);
        sViewsWithIds.put(R.id.v3, 20);
        sViewsWithIds.put(R.id.hair_title, 21);
        sViewsWithIds.put(R.id.hair_bg, 22);
        sViewsWithIds.put(R.id.emotions, 23);
        sViewsWithIds.put(R.id.card2, 24);
        sViewsWithIds.put(R.id.icon_1, 25);
        sViewsWithIds.put(R.id.color_impression_title, 26);
        sViewsWithIds.put(R.id.color_impression_description, 27);
        sViewsWithIds.put(R.id.icon_2, 28);
        sViewsWithIds.put(R.id.psycho_personality_analysis_title, 29);
        sViewsWithIds.put(R.id.psycho_list, 30);
        sViewsWithIds.put(R.id.icon_3, 31);
        sViewsWithIds.put(R.id.overall_personality_title, 32);
        sViewsWithIds.put(R.id.personality_list, 33);
        sViewsWithIds.put(R.id.icon_4, 34);
        sViewsWithIds.put(R.id.current_state_title, 35);
        sViewsWithIds.put(R.id.current_state_description, 36);
        sViewsWithIds.put(R.id.c1, 37);
        sViewsWithIds.put(R.id.c2, 38);
        sViewsWithIds.put(R.id.h1, 39);
        sViewsWithIds.put(R.id.c3, 40);
        sViewsWithIds.put(R.id.c4, 41);
        sViewsWithIds.put(R.id.h2, 42);
        sViewsWithIds.put(R.id.card, 43);
        sViewsWithIds.put(R.id.ai_wear, 44);
        sViewsWithIds.put(R.id.healing_card, 45);
    }

    public ActivityColorHealingResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 46 leaves room for slots 1 to 45 plus slot 0, which the constructor reads as
        // the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
    }
    private ActivityColorHealingResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter list, not slot order: slot 2 (ad_layout) is first,
        // 44 (ai_wear) second and 5 (back) third. Seventeen slots are cast to widget classes, and
        // nine stay plain View: c1 to c4, h1, h2 and v1 to v3.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets code holding only the root view get back to this binding.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value does not survive
        // construction and only the single pending bit is left.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled through the base class, so the bind pass runs later rather than inside the
        // constructor.
        requestRebind();
    }

    // Clears the pending-rebind flag; this layout binds no variables.
    @Override
    public final void executeBindings() {
        // Locked like every other access to mDirtyFlags, so the reset cannot interleave with a
        // read in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means the bit set in the constructor has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
