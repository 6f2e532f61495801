/*
 * Keeps typed references to the gender selection screen's views, including the male and female
 * cards with their check icons, so the activity can reach them without id lookups. The concrete
 * subclass supplies every view through the constructor, which stores each one in a final field.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGenderSelectionBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    public final ImageView back;
    public final TextView cool;
    public final CardView female;
    public final ImageView femaleCheck;
    /**
     * Holds the layout's top view, which the subclass takes from slot 0. It is typed as
     * ConstraintLayout rather than the plain View that getRoot() returns.
     */
    public final ConstraintLayout root;
    public final CardView male;
    public final ImageView maleCheck;
    public final TextView next;
    public final TextView warm;

    /**
     * Parameters are positional. cool, next and warm are all TextViews, so exchanging
     * two of them compiles but binds the wrong view.
     */
    public ActivityGenderSelectionBinding(Object _bindingComponent, View _root
    , LinearLayout adLayout, ImageView back, TextView cool
    , CardView female, ImageView femaleCheck, ConstraintLayout root, CardView male
    , ImageView maleCheck, TextView next, TextView warm) {
        // No observable fields are tracked, hence the 0.
        super(_bindingComponent, _root, 0);
        this.adLayout = adLayout;
        this.back = back;
        this.cool = cool;
        this.female = female;
        this.femaleCheck = femaleCheck;
        this.root = root;
        this.male = male;
        this.maleCheck = maleCheck;
        this.next = next;
        this.warm = warm;
    }
}
