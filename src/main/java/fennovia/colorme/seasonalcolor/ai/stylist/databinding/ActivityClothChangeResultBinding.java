/*
 * Keeps eight views of a result screen as public final fields, assigned once by position: five
 * ImageViews, a RelativeLayout, a RecyclerView and a LinearLayout. The subclass's casts must
 * follow the parameter order, because the ImageViews share a type and a swap would still compile.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityClothChangeResultBinding extends ViewDataBinding {
    /**
     * The five ImageView parameters, imageView to imageView5, become backView, delete, home,
     * imageView and saveView in that order. shareLayout is a LinearLayout, unlike the other action
     * views.
     */
    public ActivityClothChangeResultBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RelativeLayout imageLayout, RecyclerView recyclerView, ImageView imageView5, LinearLayout shareLayout) {
        // 0 means no observable fields, so no data changes are watched.
        super(obj, view, 0);
        this.backView = imageView;
        this.delete = imageView2;
        this.home = imageView3;
        this.imageView = imageView4;
        this.imageLayout = imageLayout;
        this.recyclerView = recyclerView;
        this.saveView = imageView5;
        this.shareLayout = shareLayout;
    }

    public final ImageView backView;
    public final ImageView delete;
    public final ImageView home;
    public final ImageView imageView;
    public final RelativeLayout imageLayout;
    public final RecyclerView recyclerView;
    public final ImageView saveView;
    public final LinearLayout shareLayout;
}
