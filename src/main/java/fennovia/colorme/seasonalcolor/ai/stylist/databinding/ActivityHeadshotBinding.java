/*
 * Holds typed references to a headshot screen's views: a container layout, the headshot image and
 * two RecyclerViews, each stored in a final field by the constructor.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHeadshotBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView headshotImage;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;

    /**
     * firstRecyclerView and secondRecyclerView share a type and sit next to each other in the
     * parameter list. Swapping them still compiles but binds each field to the other list.
     */
    public ActivityHeadshotBinding(Object _bindingComponent, View _root
    , LinearLayout container, ImageView headshotImage
    , RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.headshotImage = headshotImage;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }
}
