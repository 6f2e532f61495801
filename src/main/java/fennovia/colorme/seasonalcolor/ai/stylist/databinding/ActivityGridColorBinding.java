/*
 * Holds typed references to the seasonal color grid screen. There are four parallel groups, one
 * each for spring, summer, autumn and winter, each made of a container, image, image container,
 * image view and label. There are also the season header, the result group, the navigation
 * controls and the ad area. The concrete subclass casts each view out of its slot array and passes
 * it here, and the constructor only stores it in a final field, so the views are fixed once built.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGridColorBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    public final ConstraintLayout autumnContainer;
    public final ImageView autumnImage;
    public final ConstraintLayout autumnImageContainer;
    public final ImageView autumnImageView;
    public final TextView autumnText;
    public final ImageView backView;
    /**
     * Filled from the constraintLayout2 id at slot 3, not from an id of the same name.
     */
    public final ConstraintLayout resultGroup;
    public final TextView finishText;
    /**
     * The screen's top ConstraintLayout, taken from slot 0 by the subclass and kept with that type
     * rather than the plain View from getRoot().
     */
    public final ConstraintLayout root;
    public final Button nextButton;
    public final ImageView seasonIcon;
    public final TextView seasonTimes;
    public final TextView seasonText;
    public final ConstraintLayout springContainer;
    public final ImageView springImage;
    public final ConstraintLayout springImageContainer;
    public final ImageView springImageView;
    public final TextView springText;
    public final ConstraintLayout summerContainer;
    public final ImageView summerImage;
    public final ConstraintLayout summerImageContainer;
    public final ImageView summerImageView;
    public final TextView summerText;
    public final ConstraintLayout winterContainer;
    public final ImageView winterImage;
    public final ConstraintLayout winterImageContainer;
    public final ImageView winterImageView;
    public final TextView winterText;

    /**
     * There are 29 positional parameters, many of the same type, so the subclass must pass them in
     * exactly this order. For example, springImage and springImageView are both ImageViews, and
     * swapping them compiles yet binds each field to the other's view.
     */
    public ActivityGridColorBinding(Object _bindingComponent, View _root
    , LinearLayout adLayout, ConstraintLayout autumnContainer
    , ImageView autumnImage, ConstraintLayout autumnImageContainer, ImageView autumnImageView
    , TextView autumnText, ImageView backView, ConstraintLayout resultGroup, TextView finishText
    , ConstraintLayout root, Button nextButton, ImageView seasonIcon, TextView seasonTimes
    , TextView seasonText, ConstraintLayout springContainer, ImageView springImage
    , ConstraintLayout springImageContainer, ImageView springImageView, TextView springText
    , ConstraintLayout summerContainer, ImageView summerImage
    , ConstraintLayout summerImageContainer, ImageView summerImageView, TextView summerText
    , ConstraintLayout winterContainer, ImageView winterImage
    , ConstraintLayout winterImageContainer, ImageView winterImageView, TextView winterText) {
        // No observable fields are tracked, hence a local field count of 0.
        super(_bindingComponent, _root, 0);
        this.adLayout = adLayout;
        this.autumnContainer = autumnContainer;
        this.autumnImage = autumnImage;
        this.autumnImageContainer = autumnImageContainer;
        this.autumnImageView = autumnImageView;
        this.autumnText = autumnText;
        this.backView = backView;
        this.resultGroup = resultGroup;
        this.finishText = finishText;
        this.root = root;
        this.nextButton = nextButton;
        this.seasonIcon = seasonIcon;
        this.seasonTimes = seasonTimes;
        this.seasonText = seasonText;
        this.springContainer = springContainer;
        this.springImage = springImage;
        this.springImageContainer = springImageContainer;
        this.springImageView = springImageView;
        this.springText = springText;
        this.summerContainer = summerContainer;
        this.summerImage = summerImage;
        this.summerImageContainer = summerImageContainer;
        this.summerImageView = summerImageView;
        this.summerText = summerText;
        this.winterContainer = winterContainer;
        this.winterImage = winterImage;
        this.winterImageContainer = winterImageContainer;
        this.winterImageView = winterImageView;
        this.winterText = winterText;
    }
}
