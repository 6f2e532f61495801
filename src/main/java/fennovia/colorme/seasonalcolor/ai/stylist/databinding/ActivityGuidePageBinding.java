/*
 * Holds typed references to the guide screen's views. These are two Lottie animation views inside
 * a layout area, an upload area with camera and gallery cards, text and a button for moving on or
 * skipping, and an ad area. The concrete subclass passes each view into the constructor, which
 * stores each one in a final field.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityGuidePageBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    public final CardView cameraCard;
    public final CardView galleryCard;
    public final LottieAnimationView guidePage1Animation;
    public final LottieAnimationView guidePage2Animation;
    public final ConstraintLayout lotteLayout;
    public final ConstraintLayout root;
    public final Button nextButton;
    public final TextView skipText;
    public final TextView txtText;
    public final ConstraintLayout uploadLayout;

    /**
     * guidePage1Animation and guidePage2Animation share a type, as do lotteLayout, root and
     * uploadLayout. Arguments swapped within a type still compile but bind the wrong view.
     */
    public ActivityGuidePageBinding(Object _bindingComponent, View _root
    , LinearLayout adLayout, CardView cameraCard, CardView galleryCard
    , LottieAnimationView guidePage1Animation, LottieAnimationView guidePage2Animation
    , ConstraintLayout lotteLayout, ConstraintLayout root, Button nextButton, TextView skipText
    , TextView txtText, ConstraintLayout uploadLayout) {
        super(_bindingComponent, _root, 0);
        this.adLayout = adLayout;
        this.cameraCard = cameraCard;
        this.galleryCard = galleryCard;
        this.guidePage1Animation = guidePage1Animation;
        this.guidePage2Animation = guidePage2Animation;
        this.lotteLayout = lotteLayout;
        this.root = root;
        this.nextButton = nextButton;
        this.skipText = skipText;
        this.txtText = txtText;
        this.uploadLayout = uploadLayout;
    }
}
