/*
 * Holds the one RecyclerView of the color list screen as a final field, which the concrete
 * subclass fills from the inflated layout.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityGetColorsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ActivityGetColorsBinding(Object _bindingComponent, View _root
    , RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
