package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sixteen views are passed by position, and every field takes its parameter's name. The nine
 * TextViews and the three picture ImageViews are told apart only by their place in the
 * constructor.
 */
public abstract class ActivityClothMatchEditBinding extends ViewDataBinding {
    /**
     * Two LinearLayout, four ImageView and nine TextView parameters share types, so an argument in
     * the wrong position compiles and binds the wrong view. priceView comes after itemsRecycler,
     * and hintView comes after actionsLayout.
     */
    public ActivityClothMatchEditBinding(Object obj, View view, LinearLayout containerLayout, ImageView imageView,
            TextView titleView, TextView descriptionView, RecyclerView itemsRecycler, TextView priceView, LinearLayout actionsLayout,
            TextView hintView, ImageView leftImageView, ImageView centerImageView, ImageView rightImageView, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
        super(obj, view, 0);
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.itemsRecycler = itemsRecycler;
        this.priceView = priceView;
        this.actionsLayout = actionsLayout;
        this.hintView = hintView;
        this.leftImageView = leftImageView;
        this.centerImageView = centerImageView;
        this.rightImageView = rightImageView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    public final LinearLayout containerLayout;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final RecyclerView itemsRecycler;
    public final TextView priceView;
    public final LinearLayout actionsLayout;
    public final TextView hintView;
    public final ImageView leftImageView;
    public final ImageView centerImageView;
    public final ImageView rightImageView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
}
