/*
 * Holds direct references to the wardrobe edit screen's views: back and save buttons, a title, an
 * ad container, four image views, a relative layout and three RecyclerViews. A subclass finds the
 * views and passes them in, and the constructor only stores them.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWardrobeEditBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    public final ImageView backView;
    public final RecyclerView bottomStyleRecycler;
    public final ImageView image;
    public final ImageView image2;
    public final ImageView image2Save;
    public final ImageView imageSave;
    public final RelativeLayout imgLayoutSave;
    public final RecyclerView matchStyleRecycler;
    public final ImageView save;
    public final TextView title;
    public final RecyclerView topColorRecycler;

    /**
     * Arguments map to fields by position, not by name. The four ImageView slots after the first
     * RecyclerView go to image, image2, image2Save and imageSave in that order, so swapping two
     * views of the same type still compiles but wires the wrong view.
     */
    public ActivityWardrobeEditBinding(Object obj, View view, LinearLayout linearLayout, ImageView imageView,
                                         RecyclerView recyclerView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
                                         ImageView imageView5, RelativeLayout relativeLayout, RecyclerView recyclerView2, ImageView imageView6,
                                         TextView textView, RecyclerView recyclerView3) {
        // The 0 tells ViewDataBinding there are no observable fields to track, so no data change
        // ever marks this binding dirty on its own.
        super(obj, view, 0);
        this.adLayout = linearLayout;
        this.backView = imageView;
        this.bottomStyleRecycler = recyclerView;
        this.image = imageView2;
        this.image2 = imageView3;
        this.image2Save = imageView4;
        this.imageSave = imageView5;
        this.imgLayoutSave = relativeLayout;
        this.matchStyleRecycler = recyclerView2;
        this.save = imageView6;
        this.title = textView;
        this.topColorRecycler = recyclerView3;
    }
}
