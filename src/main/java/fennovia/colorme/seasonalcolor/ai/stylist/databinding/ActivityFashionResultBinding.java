/*
 * Holds direct references to the views of the fashion result screen, so callers reach them as
 * typed fields instead of looking them up by id. The concrete subclass walks the inflated view
 * tree once and passes each view into the constructor, which only stores it. Every field is final,
 * so the set of views is fixed for the life of the binding.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFashionResultBinding extends ViewDataBinding {
    public final RecyclerView accentColorsView;
    public final LinearLayout adLayout;
    public final RecyclerView avoidColorsView;
    public final ImageView backView;
    public final RecyclerView bestColorsView;
    public final TextView fashionMatchingEffectText;
    public final RecyclerView fashionsView;
    public final TextView goText;
    public final LinearLayout goLayout;
    public final ImageView homeView;
    public final ImageView imageView;
    public final RecyclerView neutralColorsView;
    public final LinearLayout referenceLayout;
    public final TextView seasonText;
    public final LinearLayout suggestionLayout;
    public final RecyclerView suitableRecyclerView;
    public final TextView titleText;

    /**
     * Arguments are matched by position, and several share a type (six RecyclerViews, four
     * TextViews, four LinearLayouts). A swapped pair still compiles but wires the wrong list or
     * label, so the subclass's cast order must follow this parameter order exactly.
     */
    public ActivityFashionResultBinding(Object _bindingComponent, View _root
    , RecyclerView accentColorsView, LinearLayout adLayout, RecyclerView avoidColorsView
    , ImageView backView, RecyclerView bestColorsView, TextView fashionMatchingEffectText
    , RecyclerView fashionsView, TextView goText, LinearLayout goLayout, ImageView homeView
    , ImageView imageView, RecyclerView neutralColorsView, LinearLayout referenceLayout
    , TextView seasonText, LinearLayout suggestionLayout, RecyclerView suitableRecyclerView
    , TextView titleText) {
        // The 0 passed as the local field count tells ViewDataBinding that there are no observable
        // fields to track for this layout.
        super(_bindingComponent, _root, 0);
        this.accentColorsView = accentColorsView;
        this.adLayout = adLayout;
        this.avoidColorsView = avoidColorsView;
        this.backView = backView;
        this.bestColorsView = bestColorsView;
        this.fashionMatchingEffectText = fashionMatchingEffectText;
        this.fashionsView = fashionsView;
        this.goText = goText;
        this.goLayout = goLayout;
        this.homeView = homeView;
        this.imageView = imageView;
        this.neutralColorsView = neutralColorsView;
        this.referenceLayout = referenceLayout;
        this.seasonText = seasonText;
        this.suggestionLayout = suggestionLayout;
        this.suitableRecyclerView = suitableRecyclerView;
        this.titleText = titleText;
    }
}
