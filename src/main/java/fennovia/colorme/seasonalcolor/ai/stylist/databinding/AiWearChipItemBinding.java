/*
 * Holds the one text view of a chip item and declares that the binding observes no fields.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AiWearChipItemBinding extends ViewDataBinding {
    /**
     * Matches the 0 passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    public final TextView chipText;

    public AiWearChipItemBinding(Object bindingComponent, View root, TextView chipText) {
        super(bindingComponent, root, 0);
        this.chipText = chipText;
    }
}
