/*
 * Gathers the transformation screen's views into typed final fields. These cover four season
 * groups, tabs for eye, hair, hair color, mouth and skin, four FrameLayout overlays, and a slider
 * area with a CustomSeekBar, progress text, refresh button and RecyclerView.
 * ActivityTransformationBindingImpl locates the views and passes them to the constructor, which
 * only stores them. Each season and each tab has its own layout, indicator View and text or icon
 * view, so screen code can update one group at a time by field name.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fennovia.colorme.seasonalcolor.ai.stylist.test.CustomSeekBar;

public abstract class ActivityTransformationBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    /**
     * Season group: a layout, an indicator View and a label. Spring, summer and winter repeat this
     * three-field pattern below.
     */
    public final LinearLayout autumnLayout;
    public final View autumnIndicator;
    public final TextView autumnText;
    public final ImageView backView;
    public final ImageView confirmButton;
    public final ConstraintLayout constraintLayout;
    public final View divider;
    /**
     * Tab group: a layout, an indicator View and an icon. Eye, hair, mouth and skin also have a
     * FrameLayout overlay, the mouth's being lipOverlay; hair color has no overlay field.
     */
    public final LinearLayout eyeLayout;
    public final View eyeIndicator;
    public final FrameLayout eyeOverlay;
    public final LinearLayout hairLayout;
    public final LinearLayout hairColorLayout;
    public final View hairColorIndicator;
    public final View hairIndicator;
    public final FrameLayout hairOverlay;
    public final ImageView iconEye;
    public final ImageView iconHair;
    public final ImageView iconHairColor;
    public final ImageView iconMouth;
    public final ImageView iconSkin;
    public final FrameLayout lipOverlay;
    public final TextView loadingText;
    public final LinearLayout mouthLayout;
    public final View mouthIndicator;
    public final ImageView photoView;
    public final TextView progressText;
    public final RecyclerView recyclerView;
    public final ImageView refreshButton;
    /**
     * This type comes from the app's own package, so the Impl's cast of its slot throws
     * ClassCastException unless the layout puts a CustomSeekBar there.
     */
    public final CustomSeekBar seekBar;
    public final ImageView showView;
    public final LinearLayout skinLayout;
    public final View skinIndicator;
    public final FrameLayout skinOverlay;
    public final LinearLayout sliderLayout;
    public final LinearLayout springLayout;
    public final View springIndicator;
    public final TextView springText;
    public final LinearLayout summerLayout;
    public final View summerIndicator;
    public final TextView summerText;
    public final LinearLayout winterLayout;
    public final View winterIndicator;
    public final TextView winterText;

    /**
     * The 44 view parameters after obj and view are positional, and many share a type, so the Impl
     * must pass its slots in exactly this order. For example, hairColorIndicator and hairIndicator
     * are adjacent View parameters. Swapping bindings[34] and bindings[31] would still compile but
     * point each field at the other tab's indicator.
     */
    public ActivityTransformationBinding(Object obj, View view,
                                         LinearLayout linearLayout, LinearLayout linearLayout2, View view2,
                                         TextView textView, ImageView imageView, ImageView imageView2,
                                         ConstraintLayout constraintLayout, View view3, LinearLayout linearLayout3,
                                         View view4, FrameLayout frameLayout, LinearLayout linearLayout4,
                                         LinearLayout linearLayout5, View view5, View view6, FrameLayout frameLayout2,
                                         ImageView imageView3, ImageView imageView4, ImageView imageView5,
                                         ImageView imageView6, ImageView imageView7, FrameLayout frameLayout3,
                                         TextView textView2, LinearLayout linearLayout6, View view7,
                                         ImageView imageView8, TextView textView3, RecyclerView recyclerView,
                                         ImageView imageView9, CustomSeekBar seekBar,
                                         ImageView imageView10, LinearLayout linearLayout7, View view8,
                                         FrameLayout frameLayout4, LinearLayout linearLayout8, LinearLayout linearLayout9,
                                         View view9, TextView textView4, LinearLayout linearLayout10, View view10,
                                         TextView textView5, LinearLayout linearLayout11, View view11,
                                         TextView textView6) {
        // Zero observed local fields: none of these views is updated through data change
        // listeners.
        super(obj, view, 0);
        this.adLayout = linearLayout;
        this.autumnLayout = linearLayout2;
        this.autumnIndicator = view2;
        this.autumnText = textView;
        this.backView = imageView;
        this.confirmButton = imageView2;
        this.constraintLayout = constraintLayout;
        this.divider = view3;
        this.eyeLayout = linearLayout3;
        this.eyeIndicator = view4;
        this.eyeOverlay = frameLayout;
        this.hairLayout = linearLayout4;
        this.hairColorLayout = linearLayout5;
        this.hairColorIndicator = view5;
        this.hairIndicator = view6;
        this.hairOverlay = frameLayout2;
        this.iconEye = imageView3;
        this.iconHair = imageView4;
        this.iconHairColor = imageView5;
        this.iconMouth = imageView6;
        this.iconSkin = imageView7;
        this.lipOverlay = frameLayout3;
        this.loadingText = textView2;
        this.mouthLayout = linearLayout6;
        this.mouthIndicator = view7;
        this.photoView = imageView8;
        this.progressText = textView3;
        this.recyclerView = recyclerView;
        this.refreshButton = imageView9;
        this.seekBar = seekBar;
        this.showView = imageView10;
        this.skinLayout = linearLayout7;
        this.skinIndicator = view8;
        this.skinOverlay = frameLayout4;
        this.sliderLayout = linearLayout8;
        this.springLayout = linearLayout9;
        this.springIndicator = view9;
        this.springText = textView4;
        this.summerLayout = linearLayout10;
        this.summerIndicator = view10;
        this.summerText = textView5;
        this.winterLayout = linearLayout11;
        this.winterIndicator = view11;
        this.winterText = textView6;
    }
}
