package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Final view references for the gender selection screen, assigned once. The field root is a
 * ConstraintLayout and is distinct from the plain View parameter _root.
 */
public abstract class ActivityGenderSelectionBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    public final ImageView backView;
    public final TextView coolText;
    public final CardView femaleCard;
    public final ImageView femaleCheck;
    public final ConstraintLayout root;
    public final CardView maleCard;
    public final ImageView maleCheck;
    public final TextView nextText;
    public final TextView warmText;

    /**
     * Parameters are positional. coolText, nextText and warmText are all TextViews, so exchanging
     * two of them compiles but binds the wrong view.
     */
    public ActivityGenderSelectionBinding(Object _bindingComponent, View _root
    , LinearLayout adLayout, ImageView backView, TextView coolText
    , CardView femaleCard, ImageView femaleCheck, ConstraintLayout root, CardView maleCard
    , ImageView maleCheck, TextView nextText, TextView warmText) {
        super(_bindingComponent, _root, 0);
        this.adLayout = adLayout;
        this.backView = backView;
        this.coolText = coolText;
        this.femaleCard = femaleCard;
        this.femaleCheck = femaleCheck;
        this.root = root;
        this.maleCard = maleCard;
        this.maleCheck = maleCheck;
        this.nextText = nextText;
        this.warmText = warmText;
    }
}
