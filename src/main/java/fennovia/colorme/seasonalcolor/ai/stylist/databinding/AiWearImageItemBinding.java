/*
 * Holds the views of an image list item: the picture, its name label, a selection border and an
 * overlay. The border and overlay are typed as plain View, so any view type fits them.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AiWearImageItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final ImageView image;

    public final TextView name;

    public final View selectionBorder;

    public final View overlay;

    public AiWearImageItemBinding(Object bindingComponent, View root,
                                    ImageView image, TextView name, View selectionBorder, View overlay) {
        // No observable fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.image = image;
        this.name = name;
        this.selectionBorder = selectionBorder;
        this.overlay = overlay;
    }
}
